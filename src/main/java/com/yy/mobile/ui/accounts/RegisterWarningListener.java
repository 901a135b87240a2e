/*
 * Choice handler for a confirm dialog on the register SMS-request screen: the negative choice
 * finishes the activity, and the positive one re-enables the next button only when isCorrect()
 * holds.
 */
package com.yy.mobile.ui.accounts;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;

final class RegisterWarningListener implements ConfirmCallback {
    final RegisterReqSMSCodeFragment fragment;

    RegisterWarningListener(RegisterReqSMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNegative() {
        fragment.getActivity().finish();
    }

    @Override
    public final void onPositive() {
        if (fragment.isCorrect())
            fragment.btnNext.setEnabled(true);
    }
}
