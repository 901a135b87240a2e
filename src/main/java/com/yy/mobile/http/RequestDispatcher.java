package com.yy.mobile.http;

import java.io.UncheckedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;

import org.apache.http.conn.ConnectTimeoutException;

import com.yy.mobile.util.log.Logger2;

/**
 * Worker thread of the request queue: performs each request, retries timeouts as its RetryPolicy
 * allows and hands the response or the error to the request's ResponseCallback.
 */
final class RequestDispatcher extends Thread {

	private final BlockingQueue<Request<?>> queue;
	private final HttpRequestManager manager;

	RequestDispatcher(BlockingQueue<Request<?>> queue, HttpRequestManager manager, int index) {
		// Daemon, so these workers never keep the process alive.
		super("HttpDispatcher-" + index);
		this.queue = queue;
		this.manager = manager;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			Request<?> request;
			try {
				request = queue.take();
			} catch (InterruptedException e) {
				// An interrupt ends this worker for good.
				return;
			}
			// A request canceled while queued is finished without being performed or reported.
			if (request.isCanceled()) {
				request.finish();
				continue;
			}
			HttpCache cache = manager.getCache();
			if (request.shouldCache() && cache != null) {
				// Set before perform, as a 304 answered from the cache carries the cached body.
				request.setCacheEntry(cache.get(request.getCacheKey()));
			}
			try {
				NetworkResponse response = perform(request);
				// A notModified response already is the cached entry, so it is not written back.
				if (request.shouldCache() && cache != null && !response.notModified) {
					cache.put(request.getCacheKey(), response);
				}
				request.getCallback().onResponse(request, response);
			} catch (RequestError e) {
				Logger2.warn(this, "%s failed: %s", request, e);
				request.getCallback().onError(request, e);
			} catch (RuntimeException e) {
				HttpLogger.logError(e, "%s failed", request);
				request.getCallback().onError(request, new RequestError(e));
			}
		}
	}

	/**
	 * A 2xx or a 304 answered from the cache is the response; 401 and 403 are AuthFailureError,
	 * other statuses ServerError, I/O failures NetworkError.
	 */
	private NetworkResponse perform(Request<?> request) throws RequestError {
		while (true) {
			try {
				NetworkResponse response = request.getHttpStack().performRequest(request);
				int status = response.statusCode;
				// notModified is tested first: a 304 status alone is outside 2xx and would end as
				// ServerError.
				if (response.notModified || (status >= 200 && status <= 299)) {
					return response;
				}
				if (status == 401 || status == 403) {
					throw new AuthFailureError(response);
				}
				throw new ServerError(response);
			} catch (UncheckedIOException e) {
				Throwable cause = e.getCause();
				boolean timeout = cause instanceof SocketTimeoutException || cause instanceof ConnectTimeoutException;
				// Only connect and socket timeouts are retried, and never once the request has
				// been canceled.
				if (!timeout || request.isCanceled()) {
					throw new NetworkError(cause);
				}
				// throws when no retry is left
				request.getRetryPolicy().retry(new NetworkError(cause));
				Logger2.info(this, "retry %s after timeout, timeout now %d ms", request, request.getTimeoutMs());
			}
		}
	}
}
