/*
 * Holds the three values that PayUtils.parseAliPayResult splits out of the string returned by the
 * Alipay SDK; buildCheckSignUrl later copies them into the checkSign request.
 */
package com.garvato.core.pay;

public final class AliPayResult {
	String resultStatus;
	String memo;
	/**
	 * Already has its double quotes escaped by the parser, so it can sit inside a JSON string.
	 */
	String result;

	public final String toString() {
		return "AliPayResult [resultStatus=" + resultStatus + ", memo=" + memo + ", result=" + result + "]";
	}

	public final int hashCode() {
		// The local named result shadows the field, so the field is reached through this.result
		// below.
		int result = 17;
		result = result * 31 + (resultStatus != null? resultStatus.hashCode() : 0);
		result = result * 31 + (memo != null? memo.hashCode() : 0);
		result = result * 31 + (this.result != null? this.result.hashCode() : 0);
		return result;
	}

	public final boolean equals(Object object) {
		return this == object || object instanceof AliPayResult
			&& (resultStatus == null? ((AliPayResult) object).resultStatus == null : resultStatus
				.equals(((AliPayResult) object).resultStatus))
			&& (memo == null? ((AliPayResult) object).memo == null : memo.equals(((AliPayResult) object).memo))
			&& (result == null? ((AliPayResult) object).result == null : result.equals(((AliPayResult) object).result));
	}
}
