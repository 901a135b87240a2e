/*
 * Runnable posted by SubscribeActivityLoadListener when loading more is refused; it ends the
 * pull-to-refresh state of the activity's list view.
 */
package com.yy.mobile.ui.profile.subscribe;

final class SubscribeActivityLoadCompleteTask implements Runnable {
    final SubscribeActivityLoadListener owner;

    SubscribeActivityLoadCompleteTask(SubscribeActivityLoadListener loadListener) {
        this.owner = loadListener;
    }

    @Override
    public final void run() {
        owner.activity.mListView.onRefreshComplete();
    }
}
