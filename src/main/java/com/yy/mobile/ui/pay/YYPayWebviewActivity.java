/*
 * Hosts the pay web page. It sets up a title bar with a back button and a JavaScript-enabled
 * WebView whose clients update the title from the page and route every link, then loads the URL
 * passed in under PAGE_URL.
 */
package com.yy.mobile.ui.pay;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.widget.SimpleTitleBar;

public class YYPayWebviewActivity extends BaseActivity {

    /**
     * Intent extra holding the start URL; without it the WebView stays empty.
     */
    public static final String PAGE_URL = "page_url";

    SimpleTitleBar mTitleBar;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web);

        // The title bar is set up first, so mTitleBar exists before the chrome client can write
        // page titles into it.
        initTitleBar();
        initWebView();

        String url = this.getIntent().getStringExtra(PAGE_URL);

        if (url != null)
            mWebView.loadUrl(url);
    }

    private void initTitleBar() {
        mTitleBar = (SimpleTitleBar) findViewById(R.id.title);
        mTitleBar.setTitle(getString(R.string.str_pay_home_store));
        mTitleBar.setLeftButton(R.drawable.icon_back,
                new PayWebviewCloseListener(this));
    }

    private void initWebView() {
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setWebChromeClient(new PayWebviewChromeClient(this));
        mWebView.setWebViewClient(new PayWebviewClient(this));

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }
}
