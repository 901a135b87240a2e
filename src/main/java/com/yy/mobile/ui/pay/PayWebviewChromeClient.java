/*
 * Chrome client for the pay web page. It copies each page title the WebView reports into the
 * activity's title bar, replacing the fixed title set at start-up.
 */
package com.yy.mobile.ui.pay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PayWebviewChromeClient extends WebChromeClient {
    final YYPayWebviewActivity activity;

    PayWebviewChromeClient(YYPayWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        activity.mTitleBar.setTitle(title);
    }
}
