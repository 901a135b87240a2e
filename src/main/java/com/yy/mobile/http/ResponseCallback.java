package com.yy.mobile.http;

/**
 * Where a dispatcher hands what happened to a request; the queue's implementation posts it to the
 * main thread and delivers it there.
 */
public interface ResponseCallback {

	/**
	 * Called on a dispatcher thread, so the implementation must post to the main thread itself.
	 */
	void onResponse(Request<?> request, NetworkResponse response);

	void onError(Request<?> request, RequestError error);

	void onProgress(Request<?> request, ProgressEvent progress);
}
