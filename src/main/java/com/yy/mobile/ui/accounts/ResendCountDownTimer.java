/*
 * Countdown behind the resend button: it shares leftCount, btnResend and strResend with the verify
 * fragment and counts the label down until resending is allowed again.
 */
package com.yy.mobile.ui.accounts;

import android.os.CountDownTimer;

import com.yy.mobile.R;

final class ResendCountDownTimer extends CountDownTimer {
    final RegisterVerifySMSCodeFragment fragment;

    ResendCountDownTimer(RegisterVerifySMSCodeFragment thiz, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        fragment = thiz;
    }

    @Override public final void onTick(long millisUntilFinished) {
        // The count drops by one on each tick, whatever millisUntilFinished says; from 60 the
        // first tick shows 59 with the button still disabled, and at 0 the bare label returns and
        // the button is enabled.
        fragment.leftCount--;
        if (fragment.leftCount <= 0) {
            fragment.updateButtonSendInfo(fragment.strResend);
            fragment.btnResend.setEnabled(true);
        } else {
            fragment.updateButtonSendInfo(fragment.strResend + String.format(
                    fragment.getString(R.string.resend_with_count), fragment.leftCount));
            fragment.btnResend.setEnabled(false);
        }
    }

    @Override public final void onFinish() {
        fragment.updateButtonSendInfo(fragment.strResend);
        fragment.btnResend.setEnabled(true);
    }
}
