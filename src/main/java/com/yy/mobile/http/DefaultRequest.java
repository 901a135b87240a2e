/*
 * Carries one queued GET or POST from HttpRequestManager through a dispatcher thread and back. The
 * dispatcher reads its url, cache entry and timeout, the stack performs it, and the main-thread
 * delivery calls deliverResponse or deliverError and then finish. The parser turns the
 * NetworkResponse into the result given to every listener, and a parse failure is delivered as an
 * error. Progress is posted from the worker thread through postProgress and comes back on the main
 * thread as deliverProgress.
 */
package com.yy.mobile.http;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * A GET or POST queued by HttpRequestManager. Its parser makes the answer from the network
 * response; the answer or the error goes to its listeners on the main thread.
 */
final class DefaultRequest<T> implements Request<T> {

	static final int GET = 0;
	static final int POST = 1;

	private int method;
	private String url;
	private final HttpRequest params;
	private final boolean multipart;
	private final boolean shouldCache;
	private final int sequence;
	private final ResponseParser<T> parser;
	private final HttpStack stack;
	/**
	 * Each request has its own policy, so retries and timeouts are per request; HttpClientStack
	 * reads getTimeoutMs for both its connect and socket timeouts on every attempt.
	 */
	private final RetryPolicy retryPolicy = new RetryPolicy(10000, 1, 1f);

	private ResponseListener<T> successListener;
	private ResponseListener2 listener;
	private ErrorListener errorListener;
	private RequestCallback requestCallback;

	private ResponseCallback callback;
	private Runnable cancelCallback;
	private CacheEntry cacheEntry;
	private HttpEntity body;
	/**
	 * Volatile so a cancel made on one thread is seen by the dispatcher thread that checks it.
	 */
	private volatile boolean canceled;
	private boolean hasResponse;

	DefaultRequest(int method, String url, HttpRequest params, boolean multipart, boolean shouldCache, int sequence,
			ResponseParser<T> parser, HttpStack stack, ResponseListener<T> successListener, ResponseListener2 listener,
			ErrorListener errorListener, RequestCallback requestCallback) {
		this.method = method;
		this.url = url;
		this.params = params;
		this.multipart = multipart;
		this.shouldCache = shouldCache;
		this.sequence = sequence;
		this.parser = parser;
		this.stack = stack;
		this.successListener = successListener;
		this.listener = listener;
		this.errorListener = errorListener;
		this.requestCallback = requestCallback;
	}

	@Override
	public int getMethod() {
		return method;
	}

	@Override
	public void setMethod(int method) {
		this.method = method;
	}

	/**
	 * Drops the listeners, so a finished request keeps no screen alive.
	 */
	@Override
	public void finish() {
		successListener = null;
		listener = null;
		errorListener = null;
		// Clearing requestCallback also stops progress, since postProgress and deliverProgress
		// both check it.
		requestCallback = null;
		cancelCallback = null;
	}

	@Override
	public void deliverResponse(NetworkResponse response) {
		T result;
		try {
			// A RequestError from the parser becomes an error delivery, and hasResponse stays
			// false.
			result = parser.parse(response);
		} catch (RequestError e) {
			deliverError(e);
			return;
		}
		hasResponse = true;
		if (requestCallback != null) {
			// The raw response goes first, before any listener sees the parsed result; the
			// RequestResult calls come last, onComplete after onResponse.
			requestCallback.onResponse(new MyChannelCache(response));
		}
		if (successListener != null) {
			successListener.onResponse(result);
		}
		if (listener != null) {
			listener.onResponse(result);
		}
		if (requestCallback != null) {
			RequestResult requestResult = new RequestResult(result, null);
			requestCallback.onResponse(requestResult);
			requestCallback.onComplete(requestResult);
		}
	}

	@Override
	public void deliverError(RequestError error) {
		if (errorListener != null) {
			errorListener.onErrorResponse(error);
		}
		if (requestCallback != null) {
			requestCallback.onComplete(new RequestResult(null, error));
		}
	}

	/**
	 * Called on the worker thread; the progress reaches the RequestCallback on the main thread.
	 */
	void postProgress(long done, long total) {
		// Read once into a local so the check and the call use the same callback; requestCallback
		// is checked here to skip posting when nobody listens, and again in deliverProgress
		// because finish may clear it before the post runs.
		ResponseCallback cb = callback;
		if (cb != null && requestCallback != null) {
			cb.onProgress(this, new ProgressEvent(done, total));
		}
	}

	void deliverProgress(ProgressEvent progress) {
		if (requestCallback != null) {
			requestCallback.onProgress(progress);
		}
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getCacheKey() {
		// The url, which for a GET from submitRequest already holds the encoded query, so
		// different params give different cache entries.
		return url;
	}

	@Override
	public void setCacheEntry(CacheEntry cacheEntry) {
		this.cacheEntry = cacheEntry;
	}

	@Override
	public CacheEntry getCacheEntry() {
		return cacheEntry;
	}

	@Override
	public boolean shouldCache() {
		return shouldCache;
	}

	@Override
	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public void cancel() {
		canceled = true;
		// Set by HttpClientStack for the attempt in progress; running it aborts that HTTP call,
		// while the flag keeps a queued request from starting and its answer from being delivered.
		Runnable r = cancelCallback;
		if (r != null) {
			r.run();
		}
	}

	@Override
	public void setCancelCallback(Runnable cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	@Override
	public Map<String, String> getHeaders() {
		return Collections.emptyMap();
	}

	@Override
	public ResponseParser<T> getResponseParser() {
		return parser;
	}

	@Override
	public Priority getPriority() {
		return Priority.NORMAL;
	}

	@Override
	public int getSequence() {
		return sequence;
	}

	@Override
	public boolean hasResponse() {
		return hasResponse;
	}

	@Override
	public int getTimeoutMs() {
		return retryPolicy.getCurrentTimeout();
	}

	@Override
	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	@Override
	public void setCallback(ResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public ResponseCallback getCallback() {
		return callback;
	}

	@Override
	public ResponseListener2 getListener() {
		return listener;
	}

	@Override
	public ResponseListener getSuccessListener() {
		return successListener;
	}

	@Override
	public ErrorListener getErrorListener() {
		return errorListener;
	}

	@Override
	public HttpStack getHttpStack() {
		return stack;
	}

	/**
	 * The form of a POST, multipart when asked for or when it has file parts; null for a GET.
	 */
	@Override
	public HttpEntity getBody() {
		if (method != POST) {
			return null;
		}
		// Built once and kept, so a retried POST sends the same entity object.
		if (body == null) {
			if (multipart || (params != null && !params.getFileParts().isEmpty())) {
				// With no params but multipart forced, an empty RequestParams gives a body with no
				// parts.
				body = new MultipartEntity(params != null ? params : new RequestParams(), this);
			} else {
				List<NameValuePair> pairs = new ArrayList<NameValuePair>();
				if (params != null) {
					for (Map.Entry<String, String> e : params.getParams().entrySet()) {
						pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
					}
				}
				// Form fields in the map's order, encoded as UTF-8.
				body = new UrlEncodedFormEntity(pairs, Charset.forName("UTF-8"));
			}
		}
		return body;
	}

	/**
	 * Higher priority first, then in the order the requests were made.
	 */
	@Override
	public int compareTo(Request<T> other) {
		// Subtracting this ordinal from the other's puts the higher ordinal first; with equal
		// priority, sequence 3 against 5 gives -2, so the older request is taken first. Every
		// DefaultRequest is NORMAL, so only the sequence decides here.
		int diff = other.getPriority().ordinal() - getPriority().ordinal();
		return diff != 0 ? diff : getSequence() - other.getSequence();
	}

	@Override
	public String toString() {
		return (method == POST ? "POST " : "GET ") + url;
	}
}
