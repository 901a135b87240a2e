/*
 * Runnable that ends both progress indicators of FavorSongActivity: the load-more footer through
 * the scroll listener, and the pull-to-refresh header of the list view.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongActivityRefreshDoneTask implements Runnable {
    final FavorSongActivity activity;

    FavorSongActivityRefreshDoneTask(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mEndlessListScrollListener.onLoadComplete();
        activity.mListView.onRefreshComplete();
    }
}
