/*
 * Chrome client for a web view fragment that keeps the base class's file chooser but ignores both
 * title changes and bridge results delivered through onJsResult.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;
import android.webkit.WebView;

final class NoOpChromeClient extends FileChooserChromeClient {
    final WebViewFragment fragment;

    NoOpChromeClient(final WebViewFragment fragment, final Activity activity){
        super(activity);
        this.fragment = fragment;
    }

    @Override public final void onTitleChanged(WebView view, String title) {}

    @Override protected final void onJsResult(Object result) {}
}
