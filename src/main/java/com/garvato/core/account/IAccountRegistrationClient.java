package com.garvato.core.account;

/**
 * Answers of the registration by phone: SMS code, then the code and password.
 */
public interface IAccountRegistrationClient extends IAccountCenterClient {

	/**
	 * The same number is the one the registration answer reports.
	 */
	void onRequestRegistrationSMSSuccess(String phoneNumber);

	void onRequestRegistrationSMSFail(RemoteError err, String phoneNumber);

	/**
	 * @param credential what the server gives for the new account's first login
	 */
	void onDoRegistrationSuccess(long uid, String credential, String account);

	/**
	 * This covers any failure but a wrong SMS code, which goes to onRegistrationSMSVerifyFail.
	 * err.getErrorMsg holds the server's text.
	 */
	void onDoRegistrationFail(RemoteError err, String phoneNumber);

	/**
	 * The SMS code given with the registration was wrong or expired.
	 */
	void onRegistrationSMSVerifyFail(RemoteError err, String phoneNumber);
}
