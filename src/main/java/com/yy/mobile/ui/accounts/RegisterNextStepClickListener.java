/*
 * Forwards a next-step tap on the register SMS-request screen to tryGotoNextStep, with no check of
 * its own, unlike the keyboard-action path.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

final class RegisterNextStepClickListener implements android.view.View.OnClickListener {
    final RegisterReqSMSCodeFragment fragment;

    RegisterNextStepClickListener(RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.tryGotoNextStep();
    }
}
