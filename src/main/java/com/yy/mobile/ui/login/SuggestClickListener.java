/*
 * Opens the suggestion screen with an explicit intent from the fragment's context, but only when
 * the fragment's network check returns true.
 */
package com.yy.mobile.ui.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yy.mobile.ui.setting.SuggestActivity;

final class SuggestClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	SuggestClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.checkNetToast()) {
			final Context context1 = this.fragment.getContext();
			context1.startActivity(new Intent().setClass(context1, SuggestActivity.class));
		}
	}
}
