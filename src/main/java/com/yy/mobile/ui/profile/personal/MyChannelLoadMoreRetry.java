/*
 * Delayed task from MyChannelLoadMoreListener that reports load completion to the fragment's
 * endless-scroll listener.
 */
package com.yy.mobile.ui.profile.personal;

final class MyChannelLoadMoreRetry implements Runnable {
    final MyChannelLoadMoreListener listener;

    MyChannelLoadMoreRetry(MyChannelLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.mEndlessListScrollListener.onLoadComplete();
    }
}
