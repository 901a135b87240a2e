/*
 * Click handler that forwards the click to the fragment's mBackListener, read at click time; while
 * that listener is null the click does nothing.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class TitleBackClickListener implements View.OnClickListener {
    final SharpGirlTitleFragment fragment;

    TitleBackClickListener(SharpGirlTitleFragment sharpGirlTitleFragment) {
        this.fragment = sharpGirlTitleFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.mBackListener != null) {
            this.fragment.mBackListener.onClick(view);
        }
    }
}
