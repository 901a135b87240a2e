/*
 * Receives title changes from the web page. JsSupportWebAcitivity passes itself for both
 * constructor arguments: one is kept here for its title bar and flag, and the other goes to the
 * base class.
 */
package com.yy.mobile.ui.common;

import android.app.Activity;
import android.webkit.WebView;

import com.yy.mobile.ui.sharpgirls.FileChooserChromeClient;

/** Puts the page title into the activity's title bar when allowed. */
final class WebTitleCallback extends FileChooserChromeClient {
	final JsSupportWebAcitivity activity;

	WebTitleCallback(JsSupportWebAcitivity activity2,
			Activity activity) {
		super(activity);
		this.activity = activity2;
	}

	@Override
	public final void onTitleChanged(WebView arg1, String arg2) {
		if ((activity.mTitleBar != null && activity.mForceUseTitle)) {
			activity.mTitleBar.setTitle(arg2);
		}
	}

	@Override
	protected final void onJsResult(Object result) {
	}

}
