package com.yy.mobile.http;

import java.util.Map;

/**
 * Status, headers and body of an HTTP response. A 304 answered from the cache has notModified set
 * and carries the cached body.
 */
public class NetworkResponse {

	public final int statusCode;
	public final byte[] data;
	/** Names compare without case. */
	public final Map<String, String> headers;
	/**
	 * Set for a 304 answered from the cache. The dispatcher takes it as success and does not write
	 * it back to the cache.
	 */
	public final boolean notModified;

	public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
		this.statusCode = statusCode;
		this.data = data;
		this.headers = headers;
		this.notModified = notModified;
	}
}
