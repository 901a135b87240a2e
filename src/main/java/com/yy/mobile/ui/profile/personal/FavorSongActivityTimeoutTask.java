/*
 * Runnable that clears every loading state of FavorSongActivity (status view, load-more footer,
 * pull-to-refresh header). It shows the reload view only when the adapter's detail list is empty.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongActivityTimeoutTask implements Runnable {
    final FavorSongActivity activity;

    FavorSongActivityTimeoutTask(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideStatus();
        activity.mEndlessListScrollListener.onLoadComplete();
        activity.mListView.onRefreshComplete();
        if (activity.mAdapter.getDetailList().isEmpty()) {
            activity.showReload();
        }
    }
}
