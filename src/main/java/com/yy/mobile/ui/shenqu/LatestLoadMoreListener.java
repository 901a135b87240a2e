/*
 * Drives paging for the latest-rank list: loads more on demand and stops once the fragment marks
 * the last page or the adapter holds exactly 200 items.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class LatestLoadMoreListener implements LoadMoreCallback {
    final ShenquLatestListFragment fragment;

    LatestLoadMoreListener(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Append mode, so existing rows are kept; the page number itself is not advanced here.
        fragment.shouldClear = false;
        fragment.reqQueryShenquLatestRank(fragment.mPageNo, 20);
    }

    @Override
    public boolean canLoadMore() {
        if (!fragment.isLastPage && !(fragment.mAdapter.getItems().size() == 200)) {
            return true;
        } else {
            // When paging stops, the scroll listener's load state is completed 500 ms later
            // through LatestLoadMoreTask; new Handler() binds to the calling thread's Looper.
            Runnable loadMoreTask = new LatestLoadMoreTask(this);
            Handler handler = new Handler();
            handler.postDelayed(loadMoreTask, 500);
            return false;
        }
    }
}
