/*
 * Runs phone registration and password reset against the account server. The private fields hold
 * the current run's input and SMS state, and newProcessId clears them. Each request posts form
 * fields through post(), and an Answer turns the JSON reply into onAnswer or onFail. Those update
 * the fields and notify the registration or password clients by method name. Registration goes
 * setPhoneNumber, requestRegistrationSms, setSmsCode and setPassword, then doRegistration. Reset
 * goes requestPasswordModificationSms, verifySmsCode, setNewPassword, then submitNewPassword,
 * which reuses the verified code.
 */
package com.garvato.core.account;

import android.os.SystemClock;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.HttpRequest;
import com.yy.mobile.http.HttpRequestManager;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.RequestParams;
import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.PasswordUtil;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;
import com.garvato.core.account.IAccountCenterClient.RemoteError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the account server over https. Each answer is JSON: rcode 0 for success, else one of
 * the RCODE_ values below, with the server's text in msg; a registration answer also carries uid,
 * credential and account.
 */
public class AccountCenterCoreImpl extends BaseCore implements IAccountCenterCore {

	static final String REG_SMS_URL = "https://account.example/mobile/reg/sms";
	static final String REG_URL = "https://account.example/mobile/reg";
	static final String PWD_SMS_URL = "https://account.example/mobile/pwd/sms";
	static final String PWD_VERIFY_URL = "https://account.example/mobile/pwd/verify";
	static final String PWD_URL = "https://account.example/mobile/pwd";

	static final String REG_SMS_TEMPLATE = "reg";
	static final String PWD_SMS_TEMPLATE = "modpwd";

	/**
	 * Only toRemoteError reads the non-zero codes; any rcode not listed here becomes ERR_UNKNOWN.
	 */
	static final int RCODE_OK = 0;
	static final int RCODE_REGISTERED = 1;
	static final int RCODE_USER_NO_EXIST = 2;
	static final int RCODE_SMS_CODE = 3;
	static final int RCODE_PWD_NO_CHANGE = 4;

	/**
	 * The resend wait is 60000 ms and one tick is 1000 ms, so a countdown runs 60 ticks.
	 */
	static final long RESEND_INTERVAL = 60 * 1000L;
	static final long COUNT_DOWN_INTERVAL = 1000L;

	/**
	 * It is 0 until the first newProcessId, and the three id getters all return it.
	 */
	private long processId;
	private String lastPhoneNumber;
	private String phoneNumber;
	private boolean phoneRegistered;
	private long smsSendTime;
	private String smsCode;
	private String password;
	private boolean smsCodeSent;
	private long smsRequestTime;
	private String newPassword;

	@Override
	public long newProcessId() {
		// Everything but lastPhoneNumber and processId is cleared, so a new run starts with no
		// number, code or send times.
		phoneNumber = null;
		phoneRegistered = false;
		smsSendTime = 0;
		smsCode = null;
		password = null;
		smsCodeSent = false;
		smsRequestTime = 0;
		newPassword = null;
		// Pre-increment, so the first run gets id 1.
		return ++processId;
	}

	@Override
	public long currentProcessId() {
		return processId;
	}

	@Override
	public long getProcessId() {
		return processId;
	}

	@Override
	public long getProcessSequence() {
		return processId;
	}

	@Override
	public void finishProcess() {
		// Only the registration SMS state is cleared; smsCodeSent and smsRequestTime keep their
		// values.
		lastPhoneNumber = phoneNumber;
		smsSendTime = 0;
		smsCode = null;
	}

	@Override
	public String getLastPhoneNumber() {
		return lastPhoneNumber;
	}

	@Override
	public void setPhoneNumber(String number) {
		// The comparison handles null. Setting the same number again keeps its SMS state, and the
		// password is kept either way.
		if (number == null ? phoneNumber != null : !number.equals(phoneNumber)) {
			phoneRegistered = false;
			smsSendTime = 0;
			smsCode = null;
			smsCodeSent = false;
			smsRequestTime = 0;
		}
		phoneNumber = number;
	}

	@Override
	public String getPhoneNumber() {
		return phoneNumber;
	}

	@Override
	public boolean isPhoneRegistered() {
		return phoneRegistered;
	}

	@Override
	public LocalError requestRegistrationSms() {
		// These checks run before anything is sent; a failed check returns at once without a
		// request.
		if (!isPhoneNumber(phoneNumber)) {
			return LocalError.INVALID_PHONE_NUMBER;
		}
		if (getSmsCodeType() == null || getSmsCodeType().length() == 0) {
			return LocalError.INVALID_SMS_TEMPLATE;
		}
		requestSmsCode(phoneNumber, getSmsCodeType());
		// SUCCESS means only that the request went out; the server's answer arrives later through
		// the registration client callbacks.
		return LocalError.SUCCESS;
	}

	@Override
	public void requestSmsCode(final String number, String smsCodeType) {
		HttpRequest params = new RequestParams();
		params.add("mobile", number);
		params.add("template", smsCodeType);
		post(REG_SMS_URL, params, new Answer() {
			@Override
			void onAnswer(JSONObject json) {
				// The time is stored only when the server accepts the request. elapsedRealtime is
				// used so wall clock changes do not disturb the countdown.
				smsSendTime = SystemClock.elapsedRealtime();
				notifyClients(IAccountRegistrationClient.class, "onRequestRegistrationSMSSuccess", number);
			}

			@Override
			void onFail(RemoteError error) {
				if (error == RemoteError.ERR_REGISTERED) {
					// This flag stays set until newProcessId or a different number clears it.
					phoneRegistered = true;
				}
				notifyClients(IAccountRegistrationClient.class, "onRequestRegistrationSMSFail", error, number);
			}
		});
	}

	@Override
	public String getSmsCodeType() {
		return REG_SMS_TEMPLATE;
	}

	@Override
	public long getSmsSendTime() {
		return smsSendTime;
	}

	@Override
	public void setSmsCode(String code) {
		smsCode = code;
	}

	@Override
	public String getSmsCode() {
		return smsCode;
	}

	@Override
	public void setPassword(String pwd) {
		password = pwd;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public LocalError doRegistration() {
		if (!isPhoneNumber(phoneNumber)) {
			return LocalError.INVALID_PHONE_NUMBER;
		}
		// Exactly six digits: "123456" passes, while "12345" or "12a456" fails.
		if (smsCode == null || !smsCode.matches("\\d{6}")) {
			return LocalError.INVALID_SMS_CODE;
		}
		if (!isPassword(password)) {
			return LocalError.INVALID_PASSWORD;
		}
		// The number is captured so each callback reports the number that was sent, even if
		// setPhoneNumber changes it before the answer.
		final String number = phoneNumber;
		HttpRequest params = new RequestParams();
		params.add("mobile", number);
		params.add("smscode", smsCode);
		params.add("password", password);
		post(REG_URL, params, new Answer() {
			@Override
			void onAnswer(JSONObject json) {
				// Missing fields give uid 0 and an empty credential, and account falls back to the
				// sent number.
				notifyClients(IAccountRegistrationClient.class, "onDoRegistrationSuccess", json.optLong("uid"),
						json.optString("credential"), json.optString("account", number));
			}

			@Override
			void onFail(RemoteError error) {
				// A wrong SMS code gets its own callback; every other failure goes to
				// onDoRegistrationFail.
				if (error == RemoteError.ERR_SMS_CODE) {
					notifyClients(IAccountRegistrationClient.class, "onRegistrationSMSVerifyFail", error, number);
				} else {
					notifyClients(IAccountRegistrationClient.class, "onDoRegistrationFail", error, number);
				}
			}
		});
		return LocalError.SUCCESS;
	}

	@Override
	public long getResendInterval() {
		return RESEND_INTERVAL;
	}

	@Override
	public long getCountDownInterval() {
		return COUNT_DOWN_INTERVAL;
	}

	@Override
	public long getCountDownMillis() {
		return RESEND_INTERVAL;
	}

	@Override
	public void requestPwdModificationSms(String number, String smsType) {
		requestPasswordModificationSms(number, smsType);
	}

	@Override
	public void requestPasswordModificationSms(final String number, String smsTemplate) {
		// Unlike the registration SMS, the time is taken when the request is made, before any
		// answer, so it is set even if the request fails.
		smsRequestTime = SystemClock.elapsedRealtime();
		HttpRequest params = new RequestParams();
		params.add("mobile", number);
		params.add("template", smsTemplate);
		post(PWD_SMS_URL, params, new Answer() {
			@Override
			void onAnswer(JSONObject json) {
				// It is cleared again by newProcessId or by setting a different phone number.
				smsCodeSent = true;
				notifyClients(IAccountPWDModificationClient.class, "onRequestPWDModificationSMSSuccess", number);
			}

			@Override
			void onFail(RemoteError error) {
				notifyClients(IAccountPWDModificationClient.class, "onRequestPWDModificationSMSFail", error, number);
			}
		});
	}

	@Override
	public String getSmsType() {
		return PWD_SMS_TEMPLATE;
	}

	@Override
	public String getSmsTemplate() {
		return PWD_SMS_TEMPLATE;
	}

	@Override
	public boolean isSmsCodeSent() {
		return smsCodeSent;
	}

	@Override
	public long getSmsRequestTime() {
		return smsRequestTime;
	}

	/**
	 * Only a rejected code is reported; the screens go on to the new password meanwhile.
	 */
	@Override
	public void verifySmsCode(String code) {
		// The code is stored because submitNewPassword sends smsCode, not a parameter.
		smsCode = code;
		final String number = phoneNumber;
		HttpRequest params = new RequestParams();
		params.add("mobile", number);
		params.add("smscode", code);
		post(PWD_VERIFY_URL, params, new Answer() {
			@Override
			void onAnswer(JSONObject json) {
			}

			@Override
			void onFail(RemoteError error) {
				notifyClients(IAccountPWDModificationClient.class, "onPWDModificationSMSVerifyFail", error, number);
			}
		});
	}

	@Override
	public void setNewPassword(String pwd) {
		newPassword = pwd;
	}

	@Override
	public String getNewPassword() {
		return newPassword;
	}

	@Override
	public void submitNewPassword() {
		// No local checks are made here, unlike doRegistration; whatever is held in smsCode and
		// newPassword is sent.
		final String number = phoneNumber;
		HttpRequest params = new RequestParams();
		params.add("mobile", number);
		params.add("smscode", smsCode);
		params.add("password", newPassword);
		post(PWD_URL, params, new Answer() {
			@Override
			void onAnswer(JSONObject json) {
				notifyClients(IAccountPWDModificationClient.class, "onDoPWDModificationSuccess", number);
			}

			@Override
			void onFail(RemoteError error) {
				if (error == RemoteError.ERR_SMS_CODE) {
					notifyClients(IAccountPWDModificationClient.class, "onPWDModificationSMSVerifyFail", error, number);
				} else {
					notifyClients(IAccountPWDModificationClient.class, "onDoPWDModificationFail", error, number);
				}
			}
		});
	}

	static boolean isPhoneNumber(String number) {
		// The number must be "1" plus ten more digits, 11 in all: "12345678901" passes, while a
		// ten-digit number or a leading 2 fails.
		return number != null && number.matches("1\\d{10}");
	}

	/**
	 * The rule of the password screens: 8 to 20 visible characters, not a simple run.
	 */
	static boolean isPassword(String pwd) {
		// The length must be 8 to 20 inclusive, and anything PasswordUtil.isInvalidPassword flags
		// is rejected too.
		return pwd != null && pwd.length() >= 8 && pwd.length() <= 20 && !PasswordUtil.isInvalidPassword(pwd);
	}

	/**
	 * A reply without an rcode arrives here as -1 and so becomes ERR_UNKNOWN.
	 */
	static RemoteError toRemoteError(int rcode) {
		switch (rcode) {
			case RCODE_REGISTERED:
				return RemoteError.ERR_REGISTERED;
			case RCODE_USER_NO_EXIST:
				return RemoteError.ERR_USER_NO_EXIST;
			case RCODE_SMS_CODE:
				return RemoteError.ERR_SMS_CODE;
			case RCODE_PWD_NO_CHANGE:
				return RemoteError.ERR_PWD_NO_CHANGE;
			default:
				return RemoteError.ERR_UNKNOWN;
		}
	}

	private void post(String url, HttpRequest params, Answer answer) {
		// The same Answer serves as both response and error listener, so both paths end in
		// onAnswer or onFail.
		HttpRequestManager.getInstance().post(url, params, answer, answer);
	}

	/**
	 * Reads an answer and hands it on as success or as a RemoteError.
	 */
	abstract static class Answer implements ResponseListener<String>, ErrorListener {

		/**
		 * This is called only when rcode is 0.
		 */
		abstract void onAnswer(JSONObject json);

		abstract void onFail(RemoteError error);

		@Override
		public void onResponse(String response) {
			JSONObject json;
			try {
				json = new JSONObject(response);
			} catch (JSONException e) {
				Logger2.error("AccountCenter", "bad answer " + response, e);
				// Enum constants are shared, so the message is cleared first; otherwise an earlier
				// reply's text would stay attached to ERR_UNKNOWN.
				RemoteError.ERR_UNKNOWN.setErrorMsg(null);
				onFail(RemoteError.ERR_UNKNOWN);
				return;
			}
			// A missing rcode defaults to -1, so it cannot count as success.
			int rcode = json.optInt("rcode", -1);
			if (rcode == RCODE_OK) {
				onAnswer(json);
			} else {
				RemoteError error = toRemoteError(rcode);
				// optString gives "" when msg is absent, so getErrorMsg shows no text.
				error.setErrorMsg(json.optString("msg"));
				onFail(error);
			}
		}

		@Override
		public void onError(RequestError error) {
			// Without a RequestError the message becomes "", as setErrorMsg maps null to "".
			RemoteError.ERR_NETWORK.setErrorMsg(error != null ? error.getMessage() : null);
			onFail(RemoteError.ERR_NETWORK);
		}
	}
}
