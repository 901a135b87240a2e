/*
 * Holds a request's parameters in two insertion-ordered maps, one for text values and one for file
 * parts. Every add and put method stores into one of them, and a repeated key replaces the earlier
 * value.
 */
package com.yy.mobile.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request.
 */
public class RequestParams implements HttpRequest {

	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private final Map<String, FilePart> fileParts = new LinkedHashMap<String, FilePart>();

	public void put(String key, String value) {
		params.put(key, value);
	}

	public void put(String key, FilePart part) {
		fileParts.put(key, part);
	}

	@Override
	public void addParam(String key, String value) {
		put(key, value);
	}

	@Override
	public void addParam(String key, FilePart part) {
		put(key, part);
	}

	@Override
	public void putParam(String key, String value) {
		put(key, value);
	}

	@Override
	public void add(String key, String value) {
		put(key, value);
	}

	@Override
	public void addPart(String key, FilePart part) {
		put(key, part);
	}

	@Override
	public Map<String, String> getParams() {
		// The live map is returned, so a caller's changes reach this request.
		return params;
	}

	@Override
	public Map<String, FilePart> getFileParts() {
		return fileParts;
	}
}
