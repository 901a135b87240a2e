/*
 * Load-more callback for FavorSongActivity: it requests the activity's current page and size in
 * append mode (shouldClear false), and refuses to load on the last page or when no network is
 * available.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class FavorSongActivityLoadListener implements LoadMoreCallback {
    final FavorSongActivity activity;

    FavorSongActivityLoadListener(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.shouldClear = false;
        activity.reqQuerySongFavor(activity.mPageNo, activity.mPageSize);
    }

    @Override
    public final boolean canLoadMore() {
        if (activity.isLastPage || !activity.isNetworkAvailable()) {
            // After a refusal, the load-more footer is reset 500 ms later by
            // FavorSongActivityLoadMoreTask, posted on a handler for the calling thread's looper.
            new Handler().postDelayed(new FavorSongActivityLoadMoreTask(this), 500);
            return false;
        } else {
            return true;
        }
    }
}
