/*
 * Load-more callback for the hot list. onLoadMore clears the fragment's shouldClear flag and
 * requests page mPageNo with 20 items. canLoadMore refuses once the fragment reports the last page
 * or the adapter holds exactly 60 items.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class ShenquHotLoadMoreListener implements LoadMoreCallback {
    final ShenquHotListFragment fragment;

    ShenquHotLoadMoreListener(ShenquHotListFragment shenquHotListFragment) {
        this.fragment = shenquHotListFragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.shouldClear = false;
        this.fragment.reqQueryShenquHotRank(this.fragment.mPageNo, 20);
    }

    @Override
    public final boolean canLoadMore() {
        if (this.fragment.isLastPage || this.fragment.mAdapter.getItems().size() == 60) {
            // On refusal, this posts a ShenquLoadMoreRunnable 500 ms later to end the
            // endless-scroll loading state. new Handler() binds to the calling thread's Looper.
            new Handler().postDelayed(new ShenquLoadMoreRunnable(this), 500);
            return false;
        } else {
            return true;
        }
    }
}
