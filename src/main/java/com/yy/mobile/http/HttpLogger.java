/*
 * Sends HTTP errors, with their throwable and format arguments, to Logger2 under the tag HttpLog.
 */
package com.yy.mobile.http;

import com.yy.mobile.util.log.Logger2;

/**
 * HTTP log类
 */
public final class HttpLogger {

	public static void logError(Throwable e, String error, Object... args) {
		Logger2.error("HttpLog", error, e, args);
	}

}
