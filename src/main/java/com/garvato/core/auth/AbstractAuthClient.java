/*
 * Gives all seven IAuthClient callbacks an empty body; being abstract, the class is used only
 * through subclasses, whose overrides are the only callbacks that act.
 */
package com.garvato.core.auth;

import android.graphics.Bitmap;

import com.garvato.core.CoreError;

import java.util.List;

/**
 * No-op base, so a client overrides only the callbacks it needs.
 */
public abstract class AbstractAuthClient implements IAuthClient {

	@Override
	public void onLoginStateChange(IAuthCore.LoginState state) {
	}

	@Override
	public void onLoginSucceed(long uid) {
	}

	@Override
	public void onLoginFail(CoreError error, IAuthCore.ThirdType type) {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void onKickOff(byte[] reason, int reasonCode) {
	}

	/**
	 * Left empty, this leaves the picture code unanswered, so a client that handles such logins
	 * overrides it and calls VerifyPicCode.
	 */
	@Override
	public void onPicCodeInLogin(int type, Bitmap codeBmp, byte[] cookie, List<byte[]> fileNames) {
	}

	@Override
	public void onRequestAllAccounts(List<AccountInfo> accountInfos, CoreError error) {
	}
}
