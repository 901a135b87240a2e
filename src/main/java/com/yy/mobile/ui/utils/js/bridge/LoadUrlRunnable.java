/*
 * Loads one URL, or on older APIs a javascript: command, into the WebView. WVJSBridgeClient posts
 * it to the UI thread, and exceptions from loadUrl are logged instead of thrown.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.webkit.WebView;

import com.yy.mobile.util.log.Logger2;

final class LoadUrlRunnable implements Runnable {

    final WVJSBridgeClient client;
    final WebView webView;
    final String url;

    LoadUrlRunnable(WVJSBridgeClient bridgeClient, WebView wv, String str) {
        client = bridgeClient;
        webView = wv;
        url = str;
    }

    @Override
    public final void run() {
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            Logger2.logException(this, e);
        }
    }

}
