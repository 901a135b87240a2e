/*
 * Task that ends both loading states of the detail fragment reached through the callback: the
 * pull-to-refresh spinner and the endless-scroll load-more state.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquPullDoneRunnable implements Runnable {
    final CommentLoadMoreCallback callback;

    ShenquPullDoneRunnable(CommentLoadMoreCallback commentLoadMoreCallback) {
        this.callback = commentLoadMoreCallback;
    }

    @Override
    public final void run() {
        this.callback.detailFragment.mListView.onRefreshComplete();
        this.callback.detailFragment.mEndlessListScrollListener.onLoadComplete();
    }
}
