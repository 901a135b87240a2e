/*
 * Ends a same-song refresh: hides the status view, clears the load-more and pull-to-refresh
 * states, and shows the reload view when the adapter is empty.
 */
package com.yy.mobile.ui.shenqu;

final class SameSongRefreshDoneTask implements Runnable {
    final ShenquSameSongFragment fragment;

    SameSongRefreshDoneTask(ShenquSameSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hideStatus();
        fragment.mEndlessListScrollListener.onLoadComplete();
        fragment.mListView.onRefreshComplete();
        // Only an empty item list brings up the reload view.
        if (fragment.mAdapter.getItems().isEmpty())
            fragment.showReload();

    }
}
