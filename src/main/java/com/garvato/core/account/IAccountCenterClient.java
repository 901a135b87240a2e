package com.garvato.core.account;

import com.garvato.core.ICoreClient;

/**
 * Base of the account center's clients; a screen implements the registration or the password
 * modification one.
 */
public interface IAccountCenterClient extends ICoreClient {

	/**
	 * What the account server answered; getErrorMsg is the server's text for the last answer
	 * with this error.
	 */
	enum RemoteError {
		ERR_REGISTERED,
		ERR_USER_NO_EXIST,
		ERR_SMS_CODE,
		ERR_PWD_NO_CHANGE,
		ERR_NETWORK,
		ERR_UNKNOWN;

		/**
		 * There is one message per constant, shared by every caller, and a later answer overwrites
		 * it. It is never null, since setErrorMsg stores "" for null.
		 */
		private String errorMsg = "";

		public String getErrorMsg() {
			return errorMsg;
		}

		void setErrorMsg(String msg) {
			errorMsg = msg == null ? "" : msg;
		}
	}
}
