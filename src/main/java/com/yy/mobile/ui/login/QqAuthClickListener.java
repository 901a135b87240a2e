/*
 * Click handler that asks the login fragment to start third-party authorization with QQ; the
 * fragment does the rest.
 */
package com.yy.mobile.ui.login;

import android.view.View;

import com.garvato.core.auth.IAuthCore.ThirdType;

final class QqAuthClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	QqAuthClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.thirdPartyAuthorize(ThirdType.QQ);
	}

}
