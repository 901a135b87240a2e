/*
 * Web view client for the fragment's bridge-enabled web view that keeps the fragment's state in
 * step with page loading. A page start records the URL and notifies the appearance callback. A
 * finished load hides the status view, ends any pull-to-refresh, passes the URL to the API channel
 * and the appearance callback, and logs whether a few cookies exist. Load errors set the
 * fragment's error flag and show the network error only when the network is down.
 */
package com.yy.mobile.ui.sharpgirls;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.duowan.mobile.utils.DebugLog;
import com.yy.mobile.ui.utils.js.bridge.WVJSBridgeClient;

final class SharpGirlsWebViewClient extends WVJSBridgeClient {
    /**
     * Set by each resource load and cleared when a page finishes.
     */
    private boolean         pageLoaded = false;
    final WebViewFragment   fragment;

    SharpGirlsWebViewClient(final WebViewFragment fragment, final WebView webview){
        super(webview);
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webview, final String url) {
        String value;

        // strip the 21-character "objc://clientLoadUrl/" prefix and load the rest
        value = url.startsWith("objc://clientLoadUrl/") ? url.substring(21) : url;
        return super.shouldOverrideUrlLoading(webview, value);
    }

    @Override public final void onLoadResource(WebView webview, String url) {
        super.onLoadResource(webview, url);
        pageLoaded = true;
    }

    @Override 
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        // The error flag is set before any callback runs. The network error view appears only when
        // the fragment reports no network, so other load errors leave the page as the web view
        // drew it.
        fragment.mRecvError = true;
        if (fragment.mAppearanceCallback != null) {
            fragment.mAppearanceCallback.onReceivedError(webview, errorCode, description, failingUrl);
        }
        if (!fragment.isNetworkAvailable()) {
            fragment.showNetworkErr();
        }
    }

    @Override public final void onPageStarted(WebView webview, String url, Bitmap favicon) {
        DebugLog.verbose(fragment, "devuser, WebViewClient onPageStarted url = " + url);
        super.onPageStarted(webview, url, favicon);
        if (url != null && !url.contains("file://")) {
            fragment.mCurrentUrl = url;
        }
        if (fragment.mAppearanceCallback != null) {
            fragment.mAppearanceCallback.onPageStarted(webview, url, favicon);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) @Override 
    public final void onPageFinished(WebView webview, String url) {
        DebugLog.verbose(this, "devuser, WebViewClient onPageFinished url = " + url + ", channel = " + fragment.mApiChannel);
        super.onPageFinished(webview, url);
        // Every finished load hides the status view and ends a pull-to-refresh, whether or not
        // mRecvError was set during it.
        fragment.hideStatus();
        if (fragment.mPtrWebView != null) {
            fragment.mPtrWebView.onRefreshComplete();
        }
        if (fragment.mApiChannel != null) {
            fragment.mApiChannel.getNavigationBarInformation(url);
        }
        if (fragment.mAppearanceCallback != null) {
            fragment.mAppearanceCallback.onUrlReceived(url);
        }
        if (pageLoaded) {
            pageLoaded = false;
        }

        // only whether a cookie is set is logged, never its value
        CookieManager cookieManager = CookieManager.getInstance();  
        DebugLog.debug(this, "addons.portal.example cookies:" + (cookieManager.getCookie("addons.portal.example") != null ? "present" : "none"));
        DebugLog.debug(this, "portal.example cookies:" + (cookieManager.getCookie("portal.example") != null ? "present" : "none"));
        DebugLog.debug(this, "http://addons.portal.example cookies:" + (cookieManager.getCookie("http://addons.portal.example") != null ? "present" : "none"));
        DebugLog.debug(this, "auth.partner.example cookies:" + (cookieManager.getCookie("auth.partner.example") != null ? "present" : "none"));
    }
}
