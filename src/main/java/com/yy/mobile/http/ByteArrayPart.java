/*
 * Sends bytes held in memory as one file part of a multipart body, under the file name and content
 * type kept by FilePart.
 */
package com.yy.mobile.http;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * A file part whose content is held in memory.
 */
public class ByteArrayPart extends FilePart {

	private final byte[] data;

	public ByteArrayPart(byte[] data, String fileName, String contentType) {
		// No file is given, since addTo sends data instead.
		super(null, fileName, contentType);
		this.data = data;
	}

	@Override
	void addTo(MultipartEntityBuilder builder, String name) {
		builder.addBinaryBody(name, data, ContentType.create(getContentType()), getFileName());
	}
}
