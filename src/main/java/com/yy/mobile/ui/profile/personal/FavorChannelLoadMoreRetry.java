/*
 * Delayed task posted by FavorChannelLoadMoreListener when it refuses to load more. It reports
 * load completion to the fragment's endless-scroll listener.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorChannelLoadMoreRetry implements Runnable {
    final FavorChannelLoadMoreListener wrapper;

    FavorChannelLoadMoreRetry(FavorChannelLoadMoreListener favorChannelLoadMoreListener) {
        this.wrapper = favorChannelLoadMoreListener;
    }

    @Override
    public final void run() {
        this.wrapper.fragment.mEndlessListScrollListener.onLoadComplete();
    }
}
