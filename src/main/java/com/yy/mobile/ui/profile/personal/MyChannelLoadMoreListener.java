/*
 * Drives endless-scroll paging for the channel fragment. canLoadMore checks isLastPage and network
 * state. onLoadMore requests the page after pageNo with shouldClear false.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class MyChannelLoadMoreListener implements LoadMoreCallback {
    final MyChannelFragment fragment;

    MyChannelLoadMoreListener(MyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.shouldClear = false;
        fragment.reqQueryMyChannel(fragment.pageNo + 1, false);
    }

    @Override
    public final boolean canLoadMore() {
        if (fragment.isLastPage || !fragment.isNetworkAvailable()) {
            // A refused load still reports onLoadComplete to the endless-scroll listener 500 ms
            // later, though nothing was requested.
            new Handler().postDelayed(new MyChannelLoadMoreRetry(this), 500);
            return false;
        }
        return true;
    }
}
