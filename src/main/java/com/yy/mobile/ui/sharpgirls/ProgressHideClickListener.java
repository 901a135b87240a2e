/*
 * Click handler whose behaviour is fixed at construction. With hideOnClick true a click hides the
 * fragment's progress view; with false the click is swallowed and nothing happens.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class ProgressHideClickListener implements View.OnClickListener {
    final WebViewFragment fragment;
    final boolean hideOnClick;

    ProgressHideClickListener(final WebViewFragment fragment,
            final boolean hideOnClick){
        this.fragment = fragment;
        this.hideOnClick = hideOnClick;
    }

    @Override public final void onClick(View view) {
        if (hideOnClick) {
            fragment.hideProgress();
        }
    }
}
