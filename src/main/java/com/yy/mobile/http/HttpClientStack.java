/*
 * Turns a Request into one Apache HttpClient call and the answer into a NetworkResponse.
 * Validators from the request's cache entry become conditional headers, and a 304 comes back
 * carrying the cached body with the cached and fresh headers merged. The abort task is installed
 * as the request's cancel callback before the call runs, so a cancel interrupts the live call.
 */
package com.yy.mobile.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Performs a request through an Apache HttpClient. A stack made with a download file writes a
 * successful body there (through a temporary file beside it) instead of into the response. An I/O
 * failure is thrown as UncheckedIOException.
 */
final class HttpClientStack implements HttpStack {

	private final HttpClient client;
	private final File downloadFile;

	HttpClientStack(HttpClient client, File downloadFile) {
		this.client = client;
		this.downloadFile = downloadFile;
	}

	@Override
	public NetworkResponse performRequest(Request<?> request) {
		HttpRequestBase httpRequest;
		// Only DefaultRequest.POST sends a body; any other method value goes out as a GET.
		if (request.getMethod() == DefaultRequest.POST) {
			HttpPost post = new HttpPost(request.getUrl());
			post.setEntity(request.getBody());
			httpRequest = post;
		} else {
			httpRequest = new HttpGet(request.getUrl());
		}
		for (Map.Entry<String, String> e : request.getHeaders().entrySet()) {
			httpRequest.addHeader(e.getKey(), e.getValue());
		}
		CacheEntry entry = request.getCacheEntry();
		if (entry != null) {
			if (entry.etag != null) {
				httpRequest.addHeader("If-None-Match", entry.etag);
			}
			if (entry.lastModified != null) {
				httpRequest.addHeader("If-Modified-Since", entry.lastModified);
			}
		}
		HttpParams params = httpRequest.getParams();
		HttpConnectionParams.setConnectionTimeout(params, request.getTimeoutMs());
		HttpConnectionParams.setSoTimeout(params, request.getTimeoutMs());
		// Replaced on every attempt, so after a retry a cancel aborts the new HttpRequest rather
		// than the finished one.
		request.setCancelCallback(new AbortTask(httpRequest));

		try {
			HttpResponse response = client.execute(httpRequest);
			int status = response.getStatusLine().getStatusCode();
			// Names compare without case; a header sent twice keeps its last value.
			Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
			for (Header h : response.getAllHeaders()) {
				headers.put(h.getName(), h.getValue());
			}
			HttpEntity entity = response.getEntity();
			// A 304 with no cache entry falls through and is returned as a plain status. Fresh
			// headers override cached ones, so a new Date replaces the stored one while a cached
			// Content-Type stays.
			if (status == 304 && entry != null) {
				EntityUtils.consume(entity);
				Map<String, String> merged = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
				merged.putAll(entry.responseHeaders);
				merged.putAll(headers);
				return new NetworkResponse(status, entry.data, merged, true);
			}
			byte[] data;
			// Non-2xx bodies are read into memory even for a download, so an error response keeps
			// its body; a download's response body is empty.
			if (downloadFile != null && status >= 200 && status <= 299) {
				download(request, entity);
				data = new byte[0];
			} else {
				data = entity != null ? EntityUtils.toByteArray(entity) : new byte[0];
			}
			return new NetworkResponse(status, data, headers, false);
		} catch (IOException e) {
			// Releases the connection; the dispatcher reads the cause to decide whether this was a
			// timeout to retry.
			httpRequest.abort();
			throw new UncheckedIOException(e);
		}
	}

	private void download(Request<?> request, HttpEntity entity) throws IOException {
		// Made absolute so a bare file name still has a parent directory.
		File parent = downloadFile.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Can not create directory " + parent);
		}
		// Written beside the target so a partial file never appears under the final name.
		File tmp = new File(downloadFile.getPath() + ".tmp");
		// getContentLength is negative when the length is unknown, which turns progress off below.
		long total = entity != null ? entity.getContentLength() : 0;
		InputStream in = entity != null ? entity.getContent() : null;
		OutputStream out = new FileOutputStream(tmp);
		boolean written = false;
		try {
			if (in != null) {
				byte[] buf = new byte[8192];
				long done = 0;
				long lastPercent = -1;
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					// progress only when the length is known, once per whole percent
					if (total > 0 && done * 100 / total > lastPercent) {
						// With total 100000, the first 8192-byte chunk gives 8 percent, above -1,
						// so it reports; later chunks ending in the same whole percent post
						// nothing.
						lastPercent = done * 100 / total;
						((DefaultRequest<?>) request).postProgress(done, total);
					}
				}
			}
			written = true;
		} finally {
			out.close();
			if (in != null) {
				in.close();
			}
			if (!written) {
				// A failed copy leaves no temporary file, and the exception still propagates.
				tmp.delete();
			}
		}
		if (downloadFile.exists()) {
			downloadFile.delete();
		}
		if (!tmp.renameTo(downloadFile)) {
			tmp.delete();
			throw new IOException("Can not move download to " + downloadFile);
		}
	}

	private static final class AbortTask implements Runnable {
		private final HttpRequestBase httpRequest;

		AbortTask(HttpRequestBase httpRequest) {
			this.httpRequest = httpRequest;
		}

		@Override
		public void run() {
			httpRequest.abort();
		}
	}
}
