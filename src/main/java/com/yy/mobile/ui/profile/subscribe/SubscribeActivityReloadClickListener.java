/*
 * Reload button handler: it swaps the status view for the loading view, then requests page 1 with
 * shouldClear set so the result replaces the list, leaving pageNo at 2.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.view.View;

final class SubscribeActivityReloadClickListener implements View.OnClickListener {
    final SubscribeActivity activity;

    SubscribeActivityReloadClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideStatus();
        activity.showLoading();
        activity.shouldClear = true;
        activity.pageNo = 1;
        activity.requestSubscribeList(activity.mUid, activity.pageNo++, activity.pageSize);
    }
}
