/*
 * Opens the detail fragment's login dialog on tap, with no login or network check of its own.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final ShenquDetailFragment detailFragment;

    LoginClickListener(ShenquDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.detailFragment.showLoginDialog();
    }
}
