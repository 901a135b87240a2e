package com.yy.mobile.http;

/**
 * Turns a network response into the answer a request's listener gets.
 */
public interface ResponseParser<T> {

	/**
	 * May throw RequestError, the same type the dispatcher reports for failed requests.
	 */
	T parse(NetworkResponse response) throws RequestError;
}
