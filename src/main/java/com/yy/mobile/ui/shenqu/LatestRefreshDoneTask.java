/*
 * Finishes a refresh of the latest-rank list: ends the load-more and pull-to-refresh states, then
 * shows the reload view if the adapter holds no items.
 */
package com.yy.mobile.ui.shenqu;

final class LatestRefreshDoneTask implements Runnable {
    final ShenquLatestListFragment fragment;

    LatestRefreshDoneTask(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mEndlessListScrollListener.onLoadComplete();
        fragment.stickyList.onRefreshComplete();
        // Only an empty item list brings up the reload view.
        if (fragment.mAdapter.getItems().isEmpty()) {
            fragment.showReload();
        }
    }
}
