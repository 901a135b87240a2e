/*
 * Pull-to-refresh handler for the fragment's web view. With no network it shows the network error
 * and ends the refresh at once. With network it reloads the fragment's current URL through setUrl
 * with the flag set to true.
 */
package com.yy.mobile.ui.sharpgirls;

import android.webkit.WebView;

final class WebViewRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<WebView> {
    final WebViewFragment fragment;

    WebViewRefreshListener(final WebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override public final void onRefresh() {
        if (!fragment.isNetworkAvailable()) {
            fragment.showNetworkErr();
            // Without this call the pull indicator would keep spinning, because no page load
            // starts whose onPageFinished would complete it.
            fragment.mPtrWebView.onRefreshComplete();
        } else {
            fragment.setUrl(fragment.getCurrentUrl(), true);
        }
    }
}
