package com.garvato.core.auth;

import android.graphics.Bitmap;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * Login callbacks of the auth core.
 */
public interface IAuthClient extends ICoreClient {

	/**
	 * Called only when the state actually changes.
	 */
	void onLoginStateChange(IAuthCore.LoginState state);

	/**
	 * uid equals getUserId; the state is already Logined and the account has been saved.
	 */
	void onLoginSucceed(long uid);

	/**
	 * @param type the third party of the failed login, ThirdType.None for an account login
	 */
	void onLoginFail(CoreError error, IAuthCore.ThirdType type);

	/**
	 * By now the stored accounts are cleared, and getLastLogoutAccount gives a copy of the account
	 * that logged out.
	 */
	void onLogout();

	/**
	 * Another device logged in with this account, or the server froze it (reason 0).
	 */
	void onKickOff(byte[] reason, int reasonCode);

	/**
	 * The server wants a picture code before the login goes on; the answer goes back through
	 * IAuthCore.VerifyPicCode with the cookie and names given here.
	 */
	void onPicCodeInLogin(int type, Bitmap codeBmp, byte[] cookie, List<byte[]> fileNames);

	/**
	 * The stored accounts, most recent login first; on error the list is null.
	 */
	void onRequestAllAccounts(List<AccountInfo> accountInfos, CoreError error);
}
