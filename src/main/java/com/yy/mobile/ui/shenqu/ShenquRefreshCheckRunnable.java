/*
 * Timeout check that ShenquRefreshListener posts five seconds after a refresh. If the fragment's
 * adapter is still empty, it stops the refresh spinner and clears mIsRefresh; otherwise it changes
 * nothing.
 */
package com.yy.mobile.ui.shenqu;

final class ShenquRefreshCheckRunnable implements Runnable {
    final ShenquRefreshListener listener;

    ShenquRefreshCheckRunnable(ShenquRefreshListener shenquRefreshListener) {
        this.listener = shenquRefreshListener;
    }

    @Override
    public final void run() {
        if (this.listener.fragment.mAdapter.getCount() == 0) {
            this.listener.fragment.mListView.onRefreshComplete();
            this.listener.fragment.mIsRefresh = false;
        }
    }
}
