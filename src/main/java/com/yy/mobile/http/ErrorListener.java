package com.yy.mobile.http;

/**
 * Receives the error of a request that failed, on the main thread. Implement one of the two
 * methods: the request calls onErrorResponse, which passes the error on to onError unless
 * overridden.
 */
public interface ErrorListener {

	default void onErrorResponse(RequestError error) {
		onError(error);
	}

	/**
	 * This does nothing, so a listener overriding neither method ignores errors.
	 */
	default void onError(RequestError error) {
	}
}
