package com.garvato.core.account;

import com.garvato.core.CoreComponent;

/**
 * Registration and password reset by phone and SMS code. Each run of a flow is a process: the
 * screens take an id with newProcessId and drop answers once another run has begun. Times are
 * SystemClock.elapsedRealtime values, intervals milliseconds.
 */
public interface IAccountCenterCore extends CoreComponent {

	/**
	 * Checks made before anything is sent.
	 */
	enum LocalError {
		SUCCESS,
		INVALID_PHONE_NUMBER,
		INVALID_SMS_TEMPLATE,
		INVALID_SMS_CODE,
		INVALID_PASSWORD,
	}

	/**
	 * Starts a new run: everything entered in the previous one is forgotten.
	 */
	long newProcessId();

	/**
	 * In AccountCenterCoreImpl, this and the next two return the id newProcessId last gave, or 0
	 * before the first.
	 */
	long currentProcessId();

	long getProcessId();

	long getProcessSequence();

	/**
	 * The registration is done: its phone number becomes getLastPhoneNumber, while the number and
	 * password stay for the login that follows.
	 */
	void finishProcess();

	String getLastPhoneNumber();

	/**
	 * A number other than the current one also forgets the SMS state of the current one.
	 */
	void setPhoneNumber(String phoneNumber);

	String getPhoneNumber();

	boolean isPhoneRegistered();

	/**
	 * SUCCESS only means the request went out; the server's answer arrives through
	 * IAccountRegistrationClient.
	 */
	LocalError requestRegistrationSms();

	/**
	 * Sends the registration SMS again.
	 */
	void requestSmsCode(String phoneNumber, String smsCodeType);

	String getSmsCodeType();

	/**
	 * When the registration SMS was last sent, 0 when not in this run.
	 */
	long getSmsSendTime();

	void setSmsCode(String smsCode);

	String getSmsCode();

	void setPassword(String password);

	String getPassword();

	/**
	 * This needs a six-digit SMS code and an 8 to 20 character password. SUCCESS means the request
	 * was sent, not that the account exists.
	 */
	LocalError doRegistration();

	/**
	 * In AccountCenterCoreImpl, this and getCountDownMillis are both 60000 ms.
	 */
	long getResendInterval();

	long getCountDownInterval();

	long getCountDownMillis();

	/**
	 * This does the same as requestPasswordModificationSms.
	 */
	void requestPwdModificationSms(String phoneNumber, String smsType);

	/**
	 * Sends the password reset SMS again.
	 */
	void requestPasswordModificationSms(String phoneNumber, String smsTemplate);

	String getSmsType();

	String getSmsTemplate();

	boolean isSmsCodeSent();

	/**
	 * When the password reset SMS was last asked for.
	 */
	long getSmsRequestTime();

	void verifySmsCode(String smsCode);

	void setNewPassword(String password);

	String getNewPassword();

	void submitNewPassword();
}
