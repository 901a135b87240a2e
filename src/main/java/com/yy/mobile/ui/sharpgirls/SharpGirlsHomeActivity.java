/*
 * Shows one WebViewFragment that loads the URL passed in the SHARP_HOME_URL extra, under a back
 * view handled by HomeCloseClickListener. The URL is written to the saved state and read back on
 * recreation. onResume makes sure the fragment tagged SHARP_HOME_WEB is present and shown, and
 * does nothing when the URL is empty.
 */
package com.yy.mobile.ui.sharpgirls;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.duowan.mobile.utils.ListUtils;
import com.yy.mobile.R;
import com.yy.mobile.ui.BaseActivity;

public class SharpGirlsHomeActivity extends BaseActivity {
    public static final String SHARP_HOME_WEB = "SHARP_HOME_WEB";
    public static final String SHARP_HOME_URL = "SHARP_HOME_URL";
    private WebViewFragment mWebView;
    private String mUrl;
    private View mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sprit_home);
        mBack = findViewById(R.id.sharp_home_back);
        mBack.setOnClickListener(new HomeCloseClickListener(this));
        mUrl = getIntent().getStringExtra(SHARP_HOME_URL);
        // On recreation the saved URL replaces the one from the intent.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString(SHARP_HOME_URL);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ListUtils.isEmpty(mUrl)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Looking the fragment up by tag lets a fragment restored by the fragment manager be
            // reused instead of adding a second copy on each resume.
            Fragment fragment = fragmentManager.findFragmentByTag(SHARP_HOME_WEB);
            if (fragment == null) {
                mWebView = WebViewFragment.newInstance(mUrl);
                // The pink background flag is set before the fragment is added.
                mWebView.setPinkColorBg(true);
                transaction.add(R.id.web_root, mWebView, SHARP_HOME_WEB).commitAllowingStateLoss();
            } else {
                // The existing fragment is reattached if detached, added if not yet added, and
                // shown if hidden; otherwise no transaction is committed.
                if (fragment.isDetached()) {
                    transaction.attach(fragment).commitAllowingStateLoss();
                } else {
                    if (!fragment.isAdded()) {
                        transaction.add(R.id.web_root, mWebView, SHARP_HOME_WEB).commitAllowingStateLoss();
                    } else {
                        if (fragment.isHidden()) {
                            transaction.show(mWebView).commitAllowingStateLoss();
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the URL so the page can be rebuilt after the process or activity is recreated.
        outState.putString(SHARP_HOME_URL, mUrl);
    }
}
