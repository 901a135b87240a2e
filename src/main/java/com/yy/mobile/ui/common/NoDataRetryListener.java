/*
 * Handles taps on the no-data view the same way as the network error view. An offline device gets
 * only the failure toast, and an online one runs the fragment's listener if one is set.
 */
package com.yy.mobile.ui.common;

import android.view.View;

import com.yy.mobile.util.NetworkUtils2;

final class NoDataRetryListener implements View.OnClickListener {

    final NoDataFragment fragment;

    NoDataRetryListener(NoDataFragment fragment) {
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
