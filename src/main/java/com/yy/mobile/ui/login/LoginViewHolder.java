/*
 * Holder for the login form's input and tip views, read by the fragment's listeners.
 */
package com.yy.mobile.ui.login;

import android.widget.EditText;
import android.widget.TextView;

final class LoginViewHolder {
	public EditText accountInput;
	public TextView accountTipView;
	public EditText passwordInput;
    final LoginFragment fragment;

    public TextView passwordTipView;

    public TextView extraView;
	
	private LoginViewHolder(LoginFragment fragment) {
        this.fragment = fragment;
	}

	/**
	 * Package-level constructor; the byte argument is ignored.
	 */
	LoginViewHolder(LoginFragment fragment, byte b) {
		this(fragment);
	}
}
