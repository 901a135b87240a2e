/*
 * Builds a multipart/form-data entity from the params, text values first and then file parts, and
 * wraps it so every byte written to the connection is counted and turned into progress of the
 * owning request.
 */
package com.yy.mobile.http;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * multipart/form-data body of a request's string values and file parts; reports the bytes written
 * as upload progress of the request.
 */
final class MultipartEntity extends HttpEntityWrapper {

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private final DefaultRequest<?> request;

	MultipartEntity(HttpRequest params, DefaultRequest<?> request) {
		super(build(params));
		this.request = request;
	}

	private static HttpEntity build(HttpRequest params) {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(UTF_8);
		ContentType text = ContentType.create("text/plain", UTF_8);
		for (Map.Entry<String, String> e : params.getParams().entrySet()) {
			// A null value is sent as an empty text field.
			builder.addTextBody(e.getKey(), e.getValue() == null ? "" : e.getValue(), text);
		}
		for (Map.Entry<String, FilePart> e : params.getFileParts().entrySet()) {
			e.getValue().addTo(builder, e.getKey());
		}
		return builder.build();
	}

	@Override
	public void writeTo(final OutputStream out) throws IOException {
		// A content length that is zero or negative (unknown) makes Counter report nothing.
		final Counter counter = new Counter(request, getContentLength());
		super.writeTo(new FilterOutputStream(out) {
			@Override
			public void write(byte[] b, int off, int len) throws IOException {
				// Writes the whole range straight to the target stream instead of letting
				// FilterOutputStream split it byte by byte through write(int).
				out.write(b, off, len);
				counter.add(len);
			}

			@Override
			public void write(int b) throws IOException {
				out.write(b);
				counter.add(1);
			}
		});
		out.flush();
	}

	/**
	 * Counts written bytes and reports progress each time the whole percent grows.
	 */
	static final class Counter {
		private final DefaultRequest<?> request;
		private final long total;
		private long done;
		private long lastPercent = -1;

		Counter(DefaultRequest<?> request, long total) {
			this.request = request;
			this.total = total;
		}

		void add(long n) {
			done += n;
			// With total 2000, after 1500 bytes percent is 75; the next report comes only once it
			// reaches 76 or more.
			long percent = total > 0 ? done * 100 / total : 0;
			if (total > 0 && percent > lastPercent) {
				lastPercent = percent;
				request.postProgress(done, total);
			}
		}
	}
}
