/*
 * Handles the resend button on the registration verify step. With no network it only shows the
 * fragment's network toast. If the fragment reports that the account process has moved on, it logs
 * a warning and sends nothing. Otherwise it requests a new code for the phone number and code type
 * that the account core holds, and it restarts the resend countdown.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.R;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;

/**
 * 重新发送验证码点击事件
 *
 */
final class ResendClickListener implements View.OnClickListener {
    final RegisterVerifySMSCodeFragment fragment;

    ResendClickListener(RegisterVerifySMSCodeFragment thiz) {
        fragment = thiz;
    }

    @Override public final void onClick(View v) {
        if (!NetworkUtils2.isNetworkAvailable(fragment.getContext())) {
            fragment.checkNetToast();
        } else {
            if (fragment.isTheSameProgress()) {
                CoreManager2.getAccountCenterCore().requestSmsCode(CoreManager2.getAccountCenterCore().getPhoneNumber(), CoreManager2
                        .getAccountCenterCore().getSmsCodeType());
                // The old timer is cancelled before it is replaced, so only one timer counts
                // leftCount down.
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer.cancel();
                }
                fragment.countDownTimer = fragment.newCountDownTime(CoreManager2.getAccountCenterCore().getCountDownMillis(),
                        CoreManager2.getAccountCenterCore()
                        .getCountDownInterval());
                CoreManager2.getAccountCenterCore().getCountDownMillis();
                CoreManager2.getAccountCenterCore().getCountDownInterval();
                // Resets the visible count to 60 and disables the button; ResendCountDownTimer
                // lowers the count on each tick and enables the button again at zero or when it
                // finishes.
                fragment.leftCount = 60L;
                fragment.btnResend.setEnabled(false);
                fragment.updateButtonSendInfo(fragment.strResend + String.format(
                        fragment.getString(R.string.resend_with_count), fragment.leftCount));
            } else {
                Logger2.warn(this, "account model progress outdated!");
            }
        }
    }
}
