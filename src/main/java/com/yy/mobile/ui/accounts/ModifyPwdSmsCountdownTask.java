/*
 * Countdown tick for the SMS resend timer: it passes the fragment the seconds left of a 60-second
 * window after the last SMS request, and reposts itself each second until that reaches zero or the
 * activity is no longer valid.
 */
package com.yy.mobile.ui.accounts;

import android.os.SystemClock;

import com.garvato.core.CoreManager2;

import java.util.concurrent.TimeUnit;

/**
 * 短信重试下计数器的回调函数
 */
final class ModifyPwdSmsCountdownTask implements Runnable {
    final ModifyPwdVerifySMSCodeFragment fragment;

    ModifyPwdSmsCountdownTask(ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.handler.removeCallbacks(fragment.mRequestSmsBackwardCounter);
        // Example: a request at 100000 ms and a current time of 125500 ms give 25 whole seconds
        // elapsed and 35 left. After 60 seconds the value is zero or negative.
        long l = 60L - TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - CoreManager2.getAccountCenterCore().getSmsRequestTime());
        if (fragment.checkActivityValid()) {
            fragment.updateRequestSmsBackwardCounter(l);
            if (l > 0L) {
                fragment.handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1L));
                return;
            }
        }
    }
}
