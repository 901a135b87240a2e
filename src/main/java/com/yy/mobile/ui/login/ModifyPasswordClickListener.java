/*
 * Opens the SMS-code password-change screen when the network check passes. Before starting it, it
 * flags on the fragment that the user left for that screen.
 */
package com.yy.mobile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.accounts.SMSCodeModifyPasswordActivity;

final class ModifyPasswordClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ModifyPasswordClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
        if (this.fragment.checkNetToast()) {
            // The flag is set only on the network-available path, so a failed check leaves it
            // unchanged.
            fragment.isGotoModifyPwd = true;
            final Context context = this.fragment.getContext();
            Intent intent = new Intent();
            intent.setClass(context, SMSCodeModifyPasswordActivity.class);
            context.startActivity(intent);
        }
	}
}
