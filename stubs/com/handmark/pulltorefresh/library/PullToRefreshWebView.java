/*
 * Stands in for PullToRefreshWebView of the Android-PullToRefresh library (com.handmark), which
 * no served package holds: a WebView that refreshes when pulled down from its top or up from the
 * end of its page (see PullToRefreshBase).
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    /**
     * Unlike the library, no page load here ends the refresh.
     */
    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView a(Context context, AttributeSet attrs) {
        WebView webView = new WebView(context, attrs);
        webView.setId(com.yy.mobile.R.id.webview);
        return webView;
    }

    @Override
    public Orientation r() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean d() {
        return a.getScrollY() == 0;
    }

    @Override
    protected boolean e() {
        float exactContentHeight = (float) Math.floor(a.getContentHeight() * a.getScale());
        return a.getScrollY() >= (exactContentHeight - a.getHeight());
    }
}
