/*
 * Drives endless-scroll paging for the favourite-channel fragment. canLoadMore checks the
 * fragment's isLastPage flag and its network state. onLoadMore asks for the page after pageNo with
 * shouldClear set false; a refresh sets it true.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class FavorChannelLoadMoreListener implements LoadMoreCallback {
    final FavorChannelFragment fragment;

    FavorChannelLoadMoreListener(FavorChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        this.fragment.shouldClear = false;
        this.fragment.reqQueryChannelFavor(this.fragment.pageNo + 1, false);
    }

    @Override
    public final boolean canLoadMore() {
        if (this.fragment.isLastPage || !this.fragment.isNetworkAvailable()) {
            // When loading is refused, the endless-scroll listener still receives onLoadComplete
            // 500 ms later, even though no request was sent.
            new Handler().postDelayed(new FavorChannelLoadMoreRetry(this), 500);
            return false;
        }
        return true;
    }
}
