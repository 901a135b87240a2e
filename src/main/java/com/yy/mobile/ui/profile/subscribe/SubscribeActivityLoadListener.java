/*
 * Load-more callback for SubscribeActivity: it appends the next page by clearing shouldClear and
 * requesting pageNo, which advances by one with each request.
 */
package com.yy.mobile.ui.profile.subscribe;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class SubscribeActivityLoadListener implements LoadMoreCallback {
    final SubscribeActivity activity;

    SubscribeActivityLoadListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.shouldClear = false;
        activity.requestSubscribeList(activity.mUid, activity.pageNo++, activity.pageSize);
    }

    @Override
    public final boolean canLoadMore() {
        // Only the last-page flag blocks loading here; the network is not checked. The completion
        // task runs 500 ms later on the main handler.
        if (activity.isLastPage) {
            activity.mainHandler.postDelayed(new SubscribeActivityLoadCompleteTask(this), 500);
            return false;
        }
        return true;
    }
}
