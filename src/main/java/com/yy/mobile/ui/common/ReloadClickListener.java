/*
 * Handles taps on the reload view only while the fragment reports isReloadable(). In that case,
 * like the retry listeners, it shows the failure toast when offline and otherwise runs the
 * fragment's click listener if one is set.
 */
package com.yy.mobile.ui.common;

import android.view.View;

import com.yy.mobile.util.NetworkUtils2;

final class ReloadClickListener implements View.OnClickListener {

    final ReloadFragment fragment;

    ReloadClickListener(ReloadFragment fragment2) {
        super();
        fragment = fragment2;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.isReloadable()) {
            if (!NetworkUtils2.isNetworkAvailable(fragment.getActivity())) {
                fragment.showToast();
            } else if (fragment.clickListener != null) {
                fragment.clickListener.onClick(view);
            }
        }
    }

}
