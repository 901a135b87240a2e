/*
 * Back button on the SMS-request step of the password reset: it hands the click to the host
 * activity's normal back handling.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class ModifyPwdBackClickListener implements View.OnClickListener {
    final ModifyPwdReqSMSCodeFragment fragment;

    ModifyPwdBackClickListener(ModifyPwdReqSMSCodeFragment thiz) {
        fragment = thiz;
    }

    @Override public final void onClick(View v) {
        this.fragment.getActivity().onBackPressed();//返回上一步
    }
}
