/*
 * Back button on the new-password step of the password reset: it delegates the click to the host
 * activity's normal back handling.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class SetPasswordBackClickListener implements View.OnClickListener {
    final ModifyPwdSetNewPasswordFragment fragment;

    SetPasswordBackClickListener(ModifyPwdSetNewPasswordFragment thiz) {
        fragment = thiz;
    }

    @Override public final void onClick(View v) {
        this.fragment.getActivity().onBackPressed();
    }
}
