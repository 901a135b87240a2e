/*
 * Runnable posted by FavorSongActivityLoadListener when loading more is refused; it reaches the
 * activity through that listener and marks its load-more scroll listener complete.
 */
package com.yy.mobile.ui.profile.personal;

final class FavorSongActivityLoadMoreTask implements Runnable {
    final FavorSongActivityLoadListener owner;

    FavorSongActivityLoadMoreTask(FavorSongActivityLoadListener loadListener) {
        this.owner = loadListener;
    }

    @Override
    public final void run() {
        owner.activity.mEndlessListScrollListener.onLoadComplete();
    }
}
