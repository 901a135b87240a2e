package com.yy.mobile.http;

/**
 * Further callbacks of a request, all on the main thread; implement only those needed.
 */
public interface RequestCallback {

	/**
	 * Bytes sent (upload) or received (download) so far, reported only when the total is known.
	 */
	default void onProgress(ProgressInfo progress) {
	}

	/**
	 * Progress as it is reported; passes it on to onProgress(ProgressInfo) unless overridden.
	 */
	default void onProgress(ProgressEvent progress) {
		// The cast selects the ProgressInfo overload. Without it, this call would pick itself
		// again and recurse endlessly.
		onProgress((ProgressInfo) progress);
	}

	/**
	 * The raw response of a request that succeeded, called before its success listener.
	 */
	default void onResponse(MyChannelCache response) {
	}

	/**
	 * The result of a request that succeeded, called after its success listener.
	 */
	default void onResponse(RequestResult result) {
	}

	/**
	 * The result of a request that ended, with success or error; called last.
	 */
	default void onComplete(RequestResult result) {
	}
}
