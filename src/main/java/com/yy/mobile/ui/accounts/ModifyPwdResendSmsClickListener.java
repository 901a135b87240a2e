/*
 * Resend-SMS tap handler for the password-change verification screen. With no network it only
 * shows the fragment's network toast. Otherwise, when fragment.isTheSameProgress() holds, it
 * disables the resend control, requests a new SMS for the core's stored phone number and template,
 * and restarts the countdown; if not, it only logs.
 */
package com.yy.mobile.ui.accounts;

import android.view.View;

import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager2;
import com.garvato.core.account.IAccountCenterCore;

/**
 * 重发短信点击监听器
 */
final class ModifyPwdResendSmsClickListener implements android.view.View.OnClickListener {
    final ModifyPwdVerifySMSCodeFragment fragment;

    ModifyPwdResendSmsClickListener(ModifyPwdVerifySMSCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils2.isNetworkAvailable(fragment.getActivity())) {
            fragment.checkNetToast();
            return;
        }
        IAccountCenterCore accountCore = CoreManager2.getAccountCenterCore();
        if (fragment.isTheSameProgress()) {
            // The control is disabled before the request goes out, so repeated taps cannot send a
            // second request.
            fragment.mResendTv.setEnabled(false);
            accountCore.requestPasswordModificationSms(accountCore.getPhoneNumber(), CoreManager2.getAccountCenterCore().getSmsTemplate());
            fragment.updateRequestSmsBackwardCounter();
            return;
        }
        Logger2.i(this, "account model progress outdated!");
    }
}
