/*
 * Holds the parsed reply to an Alipay app recharge request: the status code string, its numeric
 * mapping, the pay URL and a status message. PayUtils fills the package-private fields, and
 * equality and hashing both cover all four of them.
 */
package com.garvato.core.pay;

public final class AliAppPayRechargeResult {
	/**
	 * Stays -1, the failure value, unless a parser overwrites it with the code mapped from
	 * statusCode.
	 */
	int code = -1;
	String codeString;
	String payUrl;
	String statusMsg;

	public final String toString() {
		return "AliAppPayRechargeResult [code=" + code + ", codeString=" + codeString + ", payUrl=" + payUrl + ", statusMsg=" + statusMsg + "]";
	}

	/**
	 * With every string null and code -1, the hash works out to 15670066.
	 */
	public final int hashCode() {
		int result = 17;
		result = result * 31 + code;
		result = result * 31 + (codeString != null? codeString.hashCode() : 0);
		result = result * 31 + (statusMsg != null? statusMsg.hashCode() : 0);
		result = result * 31 + (payUrl != null? payUrl.hashCode() : 0);
		return result;
	}

	public final boolean equals(Object object) {
		// Compares code first, then each string null-safely, so a null field only matches another
		// null.
		return this == object || object instanceof AliAppPayRechargeResult
			&& code == ((AliAppPayRechargeResult) object).code
			&& (codeString == null? ((AliAppPayRechargeResult) object).codeString == null : codeString
				.equals(((AliAppPayRechargeResult) object).codeString))
			&& (statusMsg == null? ((AliAppPayRechargeResult) object).statusMsg == null : statusMsg
				.equals(((AliAppPayRechargeResult) object).statusMsg))
			&& (payUrl == null? ((AliAppPayRechargeResult) object).payUrl == null : payUrl
				.equals(((AliAppPayRechargeResult) object).payUrl));
	}
}
