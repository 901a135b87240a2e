package com.yy.mobile.http;

/**
 * Receives the answer of a request that succeeded, on the main thread. Implement one of the two
 * methods: the request calls onResponse, which passes the answer on to onSuccess unless
 * overridden.
 */
public interface ResponseListener<T> {

	/**
	 * Overriding both means onSuccess runs only if the override calls it.
	 */
	default void onResponse(T response) {
		onSuccess(response);
	}

	default void onSuccess(T response) {
	}
}
