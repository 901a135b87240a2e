/*
 * Finishes a list refresh. It hides the status view and ends both the load-more and
 * pull-to-refresh states, then shows the reload view only when the adapter holds no details.
 */
package com.yy.mobile.ui.shenqu;

final class RefreshDoneRunnable implements Runnable {
    final MyGodFragment fragment;

    RefreshDoneRunnable(MyGodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.hideStatus();
        this.fragment.mEndlessListScrollListener.onLoadComplete();
        this.fragment.mListView.onRefreshComplete();
        if (this.fragment.mAdapter.getDetails().isEmpty()) {
            this.fragment.showReload();
        }
    }
}
