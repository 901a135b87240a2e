/*
 * Delayed task posted by ShenquHotLoadMoreListener. It tells the hot fragment's endless-scroll
 * listener that loading is complete.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquLoadMoreRunnable implements Runnable {
    final ShenquHotLoadMoreListener listener;

    ShenquLoadMoreRunnable(ShenquHotLoadMoreListener shenquHotLoadMoreListener) {
        this.listener = shenquHotLoadMoreListener;
    }

    @Override
    public final void run() {
        this.listener.fragment.mEndlessListScrollListener.onLoadComplete();
    }
}
