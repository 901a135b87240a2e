package com.yy.mobile.http;

import java.util.Map;

/**
 * A cached response body with the validators used to ask the server whether it changed.
 */
public class CacheEntry {

	public byte[] data;
	/** Null when the server sent none. */
	public String etag;
	/** Null when the server sent none. */
	public String lastModified;
	/**
	 * These are kept so a 304 can return them, overlaid by the new headers; HttpCache.get always
	 * fills this map.
	 */
	public Map<String, String> responseHeaders;
}
