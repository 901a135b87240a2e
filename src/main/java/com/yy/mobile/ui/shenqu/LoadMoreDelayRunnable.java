/*
 * Ends the load-more state of the owning callback's fragment list; MyGodLoadMoreCallback posts it
 * 500 ms after reaching the last page.
 */
package com.yy.mobile.ui.shenqu;

final class LoadMoreDelayRunnable implements Runnable {
    final MyGodLoadMoreCallback owner;

    LoadMoreDelayRunnable(MyGodLoadMoreCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.fragment.mEndlessListScrollListener.onLoadComplete();
    }
}
