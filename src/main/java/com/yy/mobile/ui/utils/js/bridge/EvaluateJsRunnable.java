/*
 * Runs a script in the WebView through evaluateJavascript and is meant to be posted to the UI
 * thread. On API 18 and below it does nothing, and any exception is logged instead of thrown.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

import com.yy.mobile.util.log.Logger2;

final class EvaluateJsRunnable implements Runnable  {
	
	final WVJSBridgeClient client;
	final WebView webView;
	final String script;

	EvaluateJsRunnable(WVJSBridgeClient client_, WebView wv, String str) {
		client = client_;
		webView = wv;
		script = str;
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	public final void run() {
		try {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				webView.evaluateJavascript(script, null);
			}
		} catch (Exception e) {
			Logger2.logException(this, e);
		}
	}

}
