package com.yy.mobile.http;

import java.io.File;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * A file sent as one part of a multipart POST, under the given file name and content type.
 */
public class FilePart {

	static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

	/**
	 * This is null in ByteArrayPart, which overrides addTo and never reads it.
	 */
	private final File file;
	private final String fileName;
	private final String contentType;

	public FilePart(File file, String fileName) {
		this(file, fileName, DEFAULT_CONTENT_TYPE);
	}

	public FilePart(File file, String fileName, String contentType) {
		this.file = file;
		this.fileName = fileName;
		this.contentType = contentType;
	}

	/**
	 * Same as the three-argument form; the last argument is not used.
	 */
	public FilePart(File file, String fileName, String contentType, byte unused) {
		this(file, fileName, contentType);
	}

	final String getFileName() {
		return fileName;
	}

	final String getContentType() {
		return contentType;
	}

	/**
	 * MultipartEntity calls this with the name the part was put under; subclasses change what the
	 * body holds.
	 */
	void addTo(MultipartEntityBuilder builder, String name) {
		builder.addBinaryBody(name, file, ContentType.create(contentType), fileName);
	}
}
