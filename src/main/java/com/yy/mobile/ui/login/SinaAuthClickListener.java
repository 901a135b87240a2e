/*
 * Click handler that asks the login fragment to start third-party authorization with Sina; the
 * fragment does the rest.
 */
package com.yy.mobile.ui.login;

import android.view.View;

import com.garvato.core.auth.IAuthCore.ThirdType;

final class SinaAuthClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	SinaAuthClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.thirdPartyAuthorize(ThirdType.SINA);
	}

}
