package com.yy.mobile.http;

/**
 * The raw response of a request, as handed to a RequestCallback.
 */
public final class MyChannelCache {

	/**
	 * The response as the dispatcher got it. The body array is shared with the response, not
	 * copied.
	 */
	public final NetworkResponse response;

	public MyChannelCache(NetworkResponse response) {
		this.response = response;
	}
}
