package com.yy.mobile.http;

import java.util.Map;

/**
 * Parameters of a request: string values (the query of a GET, the form of a POST) and file parts
 * (a multipart POST). Putting a name again replaces its value.
 */
public interface HttpRequest {

	void addParam(String key, String value);

	void addParam(String key, FilePart part);

	void putParam(String key, String value);

	void add(String key, String value);

	void addPart(String key, FilePart part);

	/** String values in the order they were put. */
	Map<String, String> getParams();

	/** File parts in the order they were put; may be changed in place. */
	Map<String, FilePart> getFileParts();
}
