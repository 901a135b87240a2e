/*
 * Holds a parsed balance reply filled by PayUtils.parseBalance: user id, balance, status code
 * string, its numeric mapping and message. Equality and hashing cover all five fields.
 */
package com.garvato.core.pay;

public final class BalanceResult {
	int uid;
	double balance;
	/**
	 * Means failure until the parser stores the code mapped from statusCode.
	 */
	int code = -1;
	String codeString;
	String statusMsg;

	public final String toString() {
		return "BalanceResult [uid=" + uid + ", balance=" + balance + ", code=" + code + ", codeString=" + codeString + ", statusMsg=" + statusMsg + "]";
	}

	public final int hashCode() {
		int result = 372 + uid;
		result = result * 31 + code;
		final long bl = Double.doubleToLongBits(balance);
		// Folds the 64 bits of the double into an int by XORing the high and low halves; a balance
		// of 1.0 contributes 1072693248.
		result = result * 31 + (int) (bl ^ (bl >>> 32));
		result = result * 31 + (codeString != null? codeString.hashCode() : 0);
		result = result * 31 + (statusMsg != null? statusMsg.hashCode() : 0);
		return result;
	}

	public final boolean equals(Object object) {
		return  this == object || object instanceof BalanceResult
			&& uid == ((BalanceResult) object).uid
			&& balance == ((BalanceResult) object).balance
			&& code == ((BalanceResult) object).code
			&& (codeString == null? ((BalanceResult) object).codeString == null : codeString
				.equals(((BalanceResult) object).codeString))
			&& (statusMsg == null? ((BalanceResult) object).statusMsg == null : statusMsg
				.equals(((BalanceResult) object).statusMsg));
	}
}
