/*
 * Runs delayed from LatestLoadMoreListener to tell the fragment's endless-scroll listener that
 * loading has finished.
 */
package com.yy.mobile.ui.shenqu;

final class LatestLoadMoreTask implements Runnable {
    final LatestLoadMoreListener owner;


    LatestLoadMoreTask(LatestLoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.mEndlessListScrollListener.onLoadComplete();
    }
}
