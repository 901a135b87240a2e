/*
 * Runs delayed from SameSongLoadMoreListener to mark the fragment's endless-scroll load as
 * complete.
 */
package com.yy.mobile.ui.shenqu;

final class SameSongLoadMoreTask implements Runnable {
    final SameSongLoadMoreListener owner;

    SameSongLoadMoreTask(SameSongLoadMoreListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.mEndlessListScrollListener.onLoadComplete();
    }
}
