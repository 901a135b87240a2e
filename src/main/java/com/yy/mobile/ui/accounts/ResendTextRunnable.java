/*
 * When run, sets the label of the verify fragment's resend button to the text captured at
 * construction.
 */
package com.yy.mobile.ui.accounts;

final class ResendTextRunnable implements Runnable {
    final RegisterVerifySMSCodeFragment fragment;
    final String text;

    ResendTextRunnable(RegisterVerifySMSCodeFragment thiz, String thatString) {
        fragment = thiz;
        text = thatString;
    }

    @Override public final void run() {
        fragment.btnResend.setText(text);
    }
}
