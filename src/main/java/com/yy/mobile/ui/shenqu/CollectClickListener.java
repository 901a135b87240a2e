/*
 * Handles a tap on the collect control: a logged-in user goes straight to the fragment's
 * clickCollectBtn, while a logged-out user gets the login dialog only when checkNetToast passes.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class CollectClickListener implements View.OnClickListener {
    final ShenquDetailFragment detailFragment;

    CollectClickListener(ShenquDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.detailFragment.isLogined()) {
            this.detailFragment.clickCollectBtn();
        } else if (this.detailFragment.checkNetToast()) {
            this.detailFragment.showLoginDialog();
        }
    }
}
