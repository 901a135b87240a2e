package com.yy.mobile.http;

/**
 * The progress a request reports to its RequestCallback.
 */
public class ProgressEvent extends ProgressInfo {

	/**
	 * Adds only a type, so RequestCallback can route it on to onProgress(ProgressInfo).
	 */
	public ProgressEvent(long progress, long total) {
		super(progress, total);
	}
}
