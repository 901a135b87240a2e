/*
 * Pairs a web view fragment with an activity. The activity field is not final and may be
 * reassigned.
 */
package com.yy.mobile.ui.sharpgirls;

import android.app.Activity;

final class FragmentActivityHolder {
    Activity activity;
    final WebViewFragment fragment;

    public FragmentActivityHolder(final WebViewFragment fragment, final Activity activity){
        this.fragment = fragment;
        this.activity = activity;
    }
}
