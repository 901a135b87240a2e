/*
 * Hosts a WebViewFragment for a URL passed in the intent, under a title bar that shows the title
 * extra or a fallback string. Intent extras also decide whether page titles may replace that text,
 * which WebTitleCallback checks, and which webview feature value the fragment gets. The back
 * button finishes the activity, and activity results are passed on to the fragment.
 */
package com.yy.mobile.ui.common;

import android.content.Intent;
import android.os.Bundle;

import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;
import com.yy.mobile.ui.sharpgirls.FileChooserChromeClient;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.CollectionUtils;

public class JsSupportWebAcitivity extends BaseActivity {

    public static final String WEB_TITLE = "yywebtitle";
    public static final String WEB_URL = "yyweburl";
    public static final String USE_PAGE_TITLE = "usepagetitle";
    public static final String WEBVIEW_FEATURE = "webviewFeature";

    private WebViewFragment mFragment;

    SimpleTitleBar mTitleBar;

    /**
     * Read by WebTitleCallback. When false, the title set in onCreate stays even after the page
     * reports its own.
     */
    boolean mForceUseTitle = true;

    /**
     * Built during construction, before onCreate has set mTitleBar, which is why the callback
     * tests mTitleBar for null.
     */
    private FileChooserChromeClient mCallback = new WebTitleCallback(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Intent intent = getIntent();
        String title = intent.getStringExtra(WEB_TITLE);

        mTitleBar = (SimpleTitleBar) findViewById(R.id.js_web_titlebar);

        mTitleBar.setTitle(CollectionUtils.isEmpty(title) ? getString(R.string.str_further_details) : title);

        mForceUseTitle = intent.getBooleanExtra(USE_PAGE_TITLE, true);

        mTitleBar.setLeftButton(R.drawable.img_back, new TitleBackListener(this));

        mFragment = WebViewFragment.newInstance(intent.getStringExtra(WEB_URL));
        mFragment.setAppearanceCallback(mCallback);
        // Defaults to 1 when the extra is absent.
        mFragment.setWebViewFeature(intent.getIntExtra(WEBVIEW_FEATURE, 1));

        getSupportFragmentManager().beginTransaction()
                .add(R.id.web_container, mFragment)
                .commit();

        // commit() only queues the add, so running it now attaches the fragment before onCreate
        // returns.
        getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mFragment!=null)
            mFragment.onActivityResult(requestCode, resultCode, data);
    }
}
