/*
 * Pages the fragment's list. onLoadMore sets shouldClear to false, which ReloadClickListener sets
 * to true, then requests page mPageNo of size mPageSize.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class MyGodLoadMoreCallback implements LoadMoreCallback {
    final MyGodFragment fragment;

    MyGodLoadMoreCallback(MyGodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.shouldClear = false;
        this.fragment.reqQueryMyShenList(this.fragment.mPageNo, this.fragment.mPageSize);
    }

    @Override
    public final boolean canLoadMore() {
        if (!this.fragment.isLastPage) {
            return true;
        }
        // On the last page, a new Handler bound to the calling thread's looper posts
        // LoadMoreDelayRunnable to call onLoadComplete 500 ms later, and false stops the load.
        new Handler().postDelayed(new LoadMoreDelayRunnable(this), 500);
        return false;
    }
}
