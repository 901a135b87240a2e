/*
 * Retry button handler that shows the loading view and reloads the fragment's current URL. Unlike
 * the pull-to-refresh path, it does not check the network first.
 */
package com.yy.mobile.ui.sharpgirls;

import android.view.View;

final class WebViewRetryClickListener implements View.OnClickListener {
    final WebViewFragment fragment;

    WebViewRetryClickListener(final WebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override public final void onClick(View view) {
        fragment.showLoading();
        fragment.setUrl(fragment.getCurrentUrl(), true);
    }
}
