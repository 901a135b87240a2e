package com.yy.mobile.http;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's HTTP request queue. Requests run on a few worker threads through the shared
 * HttpClient; answers, errors and progress are handed back on the main thread. GET answers with
 * validators are kept in a disk cache once init has named its directory.
 */
public final class HttpRequestManager {

	/**
	 * These are the dispatcher threads, all started by the constructor on the first getInstance.
	 */
	private static final int DISPATCHER_COUNT = 4;

	private static HttpRequestManager instance;

	private final PriorityBlockingQueue<Request<?>> queue = new PriorityBlockingQueue<Request<?>>();
	/**
	 * This increases with each request and breaks priority ties in the queue.
	 */
	private final AtomicInteger sequence = new AtomicInteger();
	private final ResponseCallback delivery = new MainThreadDelivery();
	/**
	 * This stack has no download file; each download gets a stack of its own.
	 */
	private final HttpStack stack = new HttpClientStack(HttpClientFactory.getDefaultClient(), null);
	/**
	 * This is null until init, which writes it; the dispatcher threads read it.
	 */
	private volatile HttpCache cache;

	public static synchronized HttpRequestManager getInstance() {
		if (instance == null) {
			instance = new HttpRequestManager();
		}
		return instance;
	}

	private HttpRequestManager() {
		for (int i = 0; i < DISPATCHER_COUNT; i++) {
			new RequestDispatcher(queue, this, i).start();
		}
	}

	/**
	 * @param cacheDir the response cache directory, relative to the app's cache directory
	 */
	public void init(Context context, String cacheDir) {
		cache = new HttpCache(new File(context.getCacheDir(), cacheDir));
	}

	HttpCache getCache() {
		return cache;
	}

	/**
	 * GET of the url with the params as its query; the body is delivered as a String.
	 */
	public void submitRequest(String url, HttpRequest params, ResponseListener<String> successListener,
			ErrorListener errorListener) {
		// The params go into the url, so the request itself holds none and the cache key covers
		// them.
		add(new DefaultRequest<String>(DefaultRequest.GET, withQuery(url, params), null, false, true,
				sequence.incrementAndGet(), STRING_PARSER, stack, successListener, null, errorListener, null));
	}

	public void request(String url, HttpRequest params, ResponseListener<String> successListener,
			ErrorListener errorListener) {
		submitRequest(url, params, successListener, errorListener);
	}

	/**
	 * POST of the params as a form, multipart when they have file parts; the body is delivered as a
	 * String.
	 */
	public void post(String url, HttpRequest params, ResponseListener<String> successListener,
			ErrorListener errorListener) {
		post(url, params, successListener, errorListener, null);
	}

	public void post(String url, HttpRequest params, ResponseListener<String> successListener,
			ErrorListener errorListener, RequestCallback requestCallback) {
		// A POST is never cached, and it is multipart only when the params have file parts.
		add(new DefaultRequest<String>(DefaultRequest.POST, url, params, false, false, sequence.incrementAndGet(),
				STRING_PARSER, stack, successListener, null, errorListener, requestCallback));
	}

	/**
	 * POST of the params as multipart/form-data.
	 */
	public void submitMultipartRequest(String url, HttpRequest params, ResponseListener<String> successListener,
			ErrorListener errorListener, RequestCallback requestCallback) {
		// This is multipart even when there are no file parts.
		add(new DefaultRequest<String>(DefaultRequest.POST, url, params, true, false, sequence.incrementAndGet(),
				STRING_PARSER, stack, successListener, null, errorListener, requestCallback));
	}

	/**
	 * GET of the url into the file at filePath; the path is delivered once the whole file is there.
	 */
	public void download(String url, String filePath, ResponseListener<String> successListener,
			ErrorListener errorListener, RequestCallback requestCallback) {
		addDownload(url, filePath, successListener, null, errorListener, requestCallback);
	}

	public void download(String url, String filePath, ResponseListener2 listener, ErrorListener errorListener,
			RequestCallback requestCallback) {
		addDownload(url, filePath, null, listener, errorListener, requestCallback);
	}

	private void addDownload(String url, String filePath, ResponseListener<String> successListener,
			ResponseListener2 listener, ErrorListener errorListener, RequestCallback requestCallback) {
		// A new stack is made per download, since the stack holds the target file.
		HttpStack downloadStack = new HttpClientStack(HttpClientFactory.getDefaultClient(), new File(filePath));
		// A download is not cached, and its parser answers with the path.
		add(new DefaultRequest<String>(DefaultRequest.GET, url, null, false, false, sequence.incrementAndGet(),
				new PathParser(filePath), downloadStack, successListener, listener, errorListener, requestCallback));
	}

	private void add(Request<?> request) {
		// The callback is set before queuing, so a dispatcher always finds it.
		request.setCallback(delivery);
		queue.add(request);
	}

	private static String withQuery(String url, HttpRequest params) {
		if (params == null || params.getParams().isEmpty()) {
			return url;
		}
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : params.getParams().entrySet()) {
			pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		String query = URLEncodedUtils.format(pairs, "UTF-8");
		if (url.endsWith("?") || url.endsWith("&")) {
			return url + query;
		}
		return url + (url.indexOf('?') >= 0 ? "&" : "?") + query;
	}

	/**
	 * The body as text in the charset its Content-Type names, UTF-8 when none.
	 */
	static final ResponseParser<String> STRING_PARSER = new ResponseParser<String>() {
		@Override
		public String parse(NetworkResponse response) {
			// For example, "text/html; charset=\"GBK\"" decodes as GBK; an unknown or malformed
			// name keeps UTF-8, and the last valid charset wins.
			Charset charset = Charset.forName("UTF-8");
			String contentType = response.headers.get("Content-Type");
			if (contentType != null) {
				for (String param : contentType.split(";")) {
					String[] pair = param.trim().split("=", 2);
					if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
						try {
							charset = Charset.forName(pair[1].trim().replace("\"", ""));
						} catch (IllegalCharsetNameException | UnsupportedCharsetException e) {
							// keep UTF-8
						}
					}
				}
			}
			return new String(response.data, charset);
		}
	};

	private static final class PathParser implements ResponseParser<String> {
		private final String filePath;

		PathParser(String filePath) {
			this.filePath = filePath;
		}

		@Override
		public String parse(NetworkResponse response) {
			// This returns the path whatever the body holds.
			return filePath;
		}
	}

	/**
	 * Posts to the main thread; a request canceled meanwhile gets nothing.
	 */
	private static final class MainThreadDelivery implements ResponseCallback {
		private final Handler handler = new Handler(Looper.getMainLooper());

		@Override
		public void onResponse(final Request<?> request, final NetworkResponse response) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!request.isCanceled()) {
						request.deliverResponse(response);
					}
					// finish runs even for a canceled request, so its listeners are dropped either
					// way.
					request.finish();
				}
			});
		}

		@Override
		public void onError(final Request<?> request, final RequestError error) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (!request.isCanceled()) {
						request.deliverError(error);
					}
					request.finish();
				}
			});
		}

		@Override
		public void onProgress(final Request<?> request, final ProgressEvent progress) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					// There is no finish here, because progress may arrive many times before the
					// answer.
					if (!request.isCanceled()) {
						((DefaultRequest<?>) request).deliverProgress(progress);
					}
				}
			});
		}
	}
}
