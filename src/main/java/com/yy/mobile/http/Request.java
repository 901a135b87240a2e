package com.yy.mobile.http;

import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * Base interface for all network requests.
 */
public interface Request<T> extends Comparable<Request<T>> {
	/**
	 * Returns the request method.
	 */
	int getMethod();

	/**
	 * Sets the request method.
	 */
	void setMethod(int method);

	/**
	 * Notifies the request queue that this request has finished (successfully or with error).
	 */
	void finish();

	/**
	 * Delivers a network response to the appropriate listener.
	 */
	void deliverResponse(NetworkResponse response);

	/**
	 * Delivers errors to the appropriate listener.
	 * @param error
	 */
	void deliverError(RequestError error);

	/**
	 * Returns the request url.
	 */
	String getUrl();

	/**
	 * Returns the request cache key.
	 */
	String getCacheKey();

	/**
	 * Annotates this request with an entry retrieved for it from cache.
	 */
	void setCacheEntry(CacheEntry cacheEntry);

	/**
	 * Request is cacheable or not.
	 */
	boolean shouldCache();

	/**
	 * Request is canceled or not.
	 */
	boolean isCanceled();

	/**
	 * Mark request is canceled.
	 */
	void cancel();

	/**
	 * Returns the extra HTTP headers to go along with this request.
	 */
	Map<String, String> getHeaders();

	/**
	 * Returns a response parser to parse the data.
	 */
	ResponseParser<T> getResponseParser();

	/**
	 * Priority and getSequence feed compareTo when requests are ordered.
	 */
	public Priority getPriority();

	int getSequence();

	public boolean hasResponse();

	/**
	 * 返回超时时间
	 */
	int getTimeoutMs();

	/**
	 * 返回重试策略
	 */
	RetryPolicy getRetryPolicy();

	public void setCallback(ResponseCallback callback);

	public ResponseCallback getCallback();

	public ResponseListener2 getListener();

	/**
	 * Priority values.
	 */
	public enum Priority {
		/**
		 * Listed from lowest to highest.
		 */
		LOW, NORMAL, HIGH, IMMEDIATE
	}

	public ResponseListener getSuccessListener();

	public ErrorListener getErrorListener();

	public void setUrl(String url);

	public void setCancelCallback(Runnable cancelCallback);

	public CacheEntry getCacheEntry();

	public HttpStack getHttpStack();

	public HttpEntity getBody();
}
