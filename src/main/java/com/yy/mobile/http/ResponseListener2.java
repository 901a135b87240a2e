package com.yy.mobile.http;

/**
 * Success listener that takes the answer untyped; a request holds this one or a ResponseListener.
 */
public interface ResponseListener2 {

	/**
	 * The answer comes as Object; casting it to the parsed type is up to the listener.
	 */
	void onResponse(Object response);
}
