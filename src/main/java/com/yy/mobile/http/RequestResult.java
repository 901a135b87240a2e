package com.yy.mobile.http;

/**
 * How a request ended: its parsed answer, or the error when it failed.
 */
public final class RequestResult {

	public final Object result;
	/**
	 * Set when the request failed. The result then carries no parsed answer.
	 */
	public final RequestError error;

	public RequestResult(Object result, RequestError error) {
		this.result = result;
		this.error = error;
	}
}
