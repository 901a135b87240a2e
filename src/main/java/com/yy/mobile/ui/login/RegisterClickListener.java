/*
 * Opens the registration screen when the network check passes, first marking on the fragment that
 * the user went to register; otherwise it does nothing here.
 */
package com.yy.mobile.ui.login;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class RegisterClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	RegisterClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (this.fragment.checkNetToast()) {
			this.fragment.isGotoRegister = true;
			Navigator.navigateToRegister(this.fragment.getActivity());
		}
	}
}
