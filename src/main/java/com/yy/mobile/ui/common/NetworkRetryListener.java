/*
 * Handles taps on the network error view. When offline it only shows the failure toast; when
 * online it runs the listener set on the fragment, and does nothing if none was set.
 */
package com.yy.mobile.ui.common;

import android.view.View;

import com.yy.mobile.util.NetworkUtils2;

final class NetworkRetryListener implements View.OnClickListener {

    final NetworkErrorFragment fragment;

    NetworkRetryListener(NetworkErrorFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!NetworkUtils2.isNetworkAvailable(this.fragment.getActivity())) {
            this.fragment.showToast();
        } else if (this.fragment.clickListener != null) {
            this.fragment.clickListener.onClick(view);
        }
    }

}
