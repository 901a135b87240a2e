/*
 * Delayed task from FavorSongRefreshListener that ends the activity list's refresh animation once
 * checkNetToast has returned false.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongStopRefreshRunnable implements Runnable {
    final FavorSongRefreshListener wrapper;

    FavorSongStopRefreshRunnable(FavorSongRefreshListener favorSongRefreshListener) {
        this.wrapper = favorSongRefreshListener;
    }

    @Override
    public final void run() {
        this.wrapper.activity.mListView.onRefreshComplete();
    }
}
