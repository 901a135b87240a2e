package com.garvato.core.account;

/**
 * Answers of the password reset by phone: SMS code, its check, then the new password.
 */
public interface IAccountPWDModificationClient extends IAccountCenterClient {

	void onRequestPWDModificationSMSSuccess(String account);

	void onRequestPWDModificationSMSFail(RemoteError code, String account);

	void onDoPWDModificationSuccess(String account);

	void onDoPWDModificationFail(RemoteError code, String account);

	/**
	 * This comes from verifySmsCode, and also from submitNewPassword when the server rejects the
	 * code there.
	 */
	void onPWDModificationSMSVerifyFail(RemoteError code, String account);
}
