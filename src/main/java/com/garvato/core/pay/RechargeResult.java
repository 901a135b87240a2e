/*
 * Holds a parsed recharge reply from PayUtils.parseRecharge: order id, status code string and its
 * numeric mapping, status message and pay URL. Equality and hashing both cover all five fields,
 * comparing each one null-safely.
 */
package com.garvato.core.pay;

public final class RechargeResult {
	/**
	 * Reports failure as -1 until the parser stores the code mapped from statusCode: 1 for
	 * success, -2 for pending.
	 */
	int code = -1;
	/**
	 * Taken from orderId, or from appOrderId when orderId is empty.
	 */
	String orderId;
	String codeString;
	String statusMsg;
	String payUrl;

	public final String toString() {
		return "RechargeResult [orderId=" + orderId + ", code=" + code + ", codeString=" + codeString + ", statusMsg=" + statusMsg + ", payUrl=" + payUrl + "]";
	}

	public final int hashCode() {
		int result = 17;
		result = result * 31 + code;
		result = result * 31 + (orderId != null? orderId.hashCode() : 0);
		result = result * 31 + (codeString != null? codeString.hashCode() : 0);
		result = result * 31 + (statusMsg != null? statusMsg.hashCode() : 0);
		result = result * 31 + (payUrl != null? payUrl.hashCode() : 0);
		return result;
	}

	public final boolean equals(Object object) {
		return this == object || object instanceof RechargeResult
			&& code == ((RechargeResult) object).code
			&& (orderId == null? ((RechargeResult) object).orderId == null : orderId
				.equals(((RechargeResult) object).orderId))
			&& (codeString == null? ((RechargeResult) object).codeString == null : codeString
				.equals(((RechargeResult) object).codeString))
			&& (statusMsg == null? ((RechargeResult) object).statusMsg == null : statusMsg
				.equals(((RechargeResult) object).statusMsg))
			&& (payUrl == null? ((RechargeResult) object).payUrl == null : payUrl
				.equals(((RechargeResult) object).payUrl));
	}
}
