/*
 * Pull-to-refresh handler for SubscribeActivity that reloads the list from its first page.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SubscribeActivityRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SubscribeActivity activity;

    SubscribeActivityRefreshListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // When offline, the timeout task runs at once instead of after ten seconds; it closes the
        // refresh header and shows the reload view if the list is empty.
        if (!activity.checkNetToast()) {
            activity.mainHandler.post(activity.checkRequestTimeoutTask);
            return;
        }
        // When online, page 1 is requested with shouldClear set, so its result replaces the list
        // and pageNo is left at 2.
        activity.shouldClear = true;
        activity.pageNo = 1;
        activity.requestSubscribeList(activity.mUid, activity.pageNo++, activity.pageSize);
    }
}
