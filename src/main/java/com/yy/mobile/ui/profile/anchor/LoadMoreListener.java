/*
 * Pages the works list for the anchor info activity: onLoadMore advances the page and queries it,
 * while canLoadMore refuses once isLastPage is set and schedules StopLoadMoreRunnable.
 */
package com.yy.mobile.ui.profile.anchor;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class LoadMoreListener implements LoadMoreCallback {
    final AnchorInfoActivity activity;

    LoadMoreListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        // shouldClear goes false here and true in RefreshListener, which also resets curPage; here
        // curPage 1 becomes 2 before the query runs.
        this.activity.shouldClear = false;
        this.activity.curPage = this.activity.curPage + 1;
        this.activity.queryShenquPublishedList();
    }

    @Override
    public final boolean canLoadMore() {
        boolean canLoad;
        if (this.activity.isLastPage) {
            // Nothing more to load: close the list's loading state shortly afterwards
            new Handler().postDelayed(new StopLoadMoreRunnable(this), 500);
            canLoad = false;
        } else {
            canLoad = true;
        }
        return canLoad;
    }
}
