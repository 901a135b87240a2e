package com.yy.mobile.ui.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PayWebviewClient extends WebViewClient {
    final YYPayWebviewActivity activity;

    PayWebviewClient(YYPayWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true tells the WebView the app handled the navigation. The explicit loadUrl below then
        // loads the page, and the URL is also offered to RechargeBridge.
        boolean result = true;

        activity.mWebView.loadUrl(url);
        RechargeBridge.getInstance().handleBridgeUrl(url, view.getContext());

        return result;
    }
}
