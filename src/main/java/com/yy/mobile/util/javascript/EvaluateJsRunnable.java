/*
 * Runnable that delivers one asynchronous result back to the page by loading a javascript: URL
 * that calls window.YYApiCore.invokeWebMethod with the callback id and the parsed result.
 */
package com.yy.mobile.util.javascript;

import android.webkit.WebView;

import com.yy.mobile.util.json.JsonHelper;
import com.yy.mobile.util.log.Logger2;

final class EvaluateJsRunnable implements Runnable {
    final JavaScriptInterface interfaze;
    final String callbackId, result;
    final WebView webView;

    EvaluateJsRunnable(JavaScriptInterface interfaze, String callbackId, String result, WebView webView) {
        this.interfaze = interfaze;
        this.callbackId = callbackId;
        this.result = result;
        this.webView = webView;
    }

    @Override
    public final void run() {
        try {
            // The id goes in as a quoted JSON string literal, but result is spliced in unquoted as
            // the argument of JSON.parse; exceptions thrown in the page are only logged to its
            // console.
            String url = String.format("javascript:try{window.YYApiCore.invokeWebMethod(%s,JSON.parse(%s))}catch(e){if(console)console.log(e)}", toJsString(callbackId), result);
            Logger2.info(this, url);
            webView.loadUrl(url);
        } catch (Exception e) {
            Logger2.error(this, e);
        }
    }

    private static String toJsString(String value) {
        // Escaping % stops a percent sign in the id from being read as a URL escape when loadUrl
        // handles the javascript: URL.
        return JsonHelper.toJson(value).replace("%", "\\u0025");
    }
}
