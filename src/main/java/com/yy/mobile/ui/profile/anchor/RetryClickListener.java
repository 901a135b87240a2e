/*
 * On click, re-requests the anchor's detailed user info and works list if a network is available;
 * otherwise only the activity's network toast is shown. Paging state is left as is.
 */
package com.yy.mobile.ui.profile.anchor;

import android.view.View;

import com.garvato.core.CoreManager2;

final class RetryClickListener implements View.OnClickListener {
    final AnchorInfoActivity activity;

    RetryClickListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.isNetworkAvailable()) {
            activity.checkNetToast();
        } else {
            CoreManager2.getUserCore().requestDetailUserInfo(activity.anchorId, false);
            activity.queryShenquPublishedList();
        }
    }
}
