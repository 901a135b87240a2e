/*
 * Receives WebView page events forwarded by BridgeWebChromeClient: title changes, file chooser
 * requests, and showing or hiding a custom view.
 */
package com.yy.mobile.ui.utils.js.bridge;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * <p>View的显示/隐藏的回调函数，</p>
 */
public interface AppearanceCallback {

	void onTitleChanged(WebView view, String title);

	void onFileChooser(ValueCallback<Uri> uploadFile);

	void onShowView(View view, final WebChromeClient.CustomViewCallback callback);

	void onHide();

}
