/*
 * Delayed task from FavorChannelRefreshListener that ends the list's pull-to-refresh animation
 * after a refused refresh.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorChannelStopRefreshRunnable implements Runnable {
    final FavorChannelRefreshListener wrapper;

    FavorChannelStopRefreshRunnable(FavorChannelRefreshListener favorChannelRefreshListener) {
        this.wrapper = favorChannelRefreshListener;
    }

    @Override
    public final void run() {
        this.wrapper.fragment.mListView.onRefreshComplete();
    }
}
