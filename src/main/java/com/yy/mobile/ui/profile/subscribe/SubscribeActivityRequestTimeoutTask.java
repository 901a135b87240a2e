/*
 * Runnable that fires when no list result arrives within the timeout, or at once on an offline
 * refresh. It closes every loading indicator and shows the reload view only when the adapter has
 * no items.
 */
package com.yy.mobile.ui.profile.subscribe;

import com.duowan.mobile.utils.ListUtils;

final class SubscribeActivityRequestTimeoutTask implements Runnable {
    final SubscribeActivity activity;

    SubscribeActivityRequestTimeoutTask(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideStatus();
        activity.mListView.onRefreshComplete();
        activity.mEndlessListScrollListener.onLoadComplete();
        if (ListUtils.isEmpty(activity.mAdapter.getItems())) {
            activity.showReload();
        }
    }
}
