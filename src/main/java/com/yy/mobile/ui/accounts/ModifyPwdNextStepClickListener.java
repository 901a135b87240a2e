/*
 * Next-step button on the SMS-request step of the password reset; the click only delegates to the
 * fragment's toNextStep.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class ModifyPwdNextStepClickListener implements View.OnClickListener {
    final ModifyPwdReqSMSCodeFragment fragment;


    ModifyPwdNextStepClickListener(ModifyPwdReqSMSCodeFragment thiz) {
        fragment = thiz;
    }

    @Override public final void onClick(View v) {
        this.fragment.toNextStep();
    }
}
