/*
 * Holds a parsed order-status reply from PayUtils.parseVerifyOrder: order id, status code string,
 * its numeric mapping and message. equals and hashCode agree on those four fields.
 */
package com.garvato.core.pay;

public final class VerifyOrderResult {
	/**
	 * Stays -1 unless parsing succeeds; then 1 means success, -2 pending, and -1 any other status.
	 */
	int code = -1;
	String orderId;
	String codeString;
	String statusMsg;

	public final String toString() {
		return "VerifyOrderResult [orderId=" + orderId + ", code=" + code + ", codeString=" + codeString + ", statusMsg=" + statusMsg + "]";
	}

	/**
	 * With every string null and code -1, the hash works out to 15670066.
	 */
	public final int hashCode() {
		int result = 17;
		result = result * 31 + code;
		result = result * 31 + (orderId != null? orderId.hashCode() : 0);
		result = result * 31 + (codeString != null? codeString.hashCode() : 0);
		result = result * 31 + (statusMsg != null? statusMsg.hashCode() : 0);
		return result;
	}

	public final boolean equals(Object object) {
		return this == object || object instanceof VerifyOrderResult
			&& code == ((VerifyOrderResult) object).code
			&& (orderId == null? ((VerifyOrderResult) object).orderId == null : orderId
				.equals(((VerifyOrderResult) object).orderId))
			&& (codeString == null? ((VerifyOrderResult) object).codeString == null : codeString
				.equals(((VerifyOrderResult) object).codeString))
			&& (statusMsg == null? ((VerifyOrderResult) object).statusMsg == null : statusMsg
				.equals(((VerifyOrderResult) object).statusMsg));
	}
}
