/*
 * Ends both the load-more state and the pull-to-refresh state of the fragment's list in one posted
 * task.
 */
package com.yy.mobile.ui.shenqu;

final class ListRefreshRunnable implements Runnable {
    final MyGodFragment fragment;

    ListRefreshRunnable(MyGodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.mEndlessListScrollListener.onLoadComplete();
        this.fragment.mListView.onRefreshComplete();
    }
}
