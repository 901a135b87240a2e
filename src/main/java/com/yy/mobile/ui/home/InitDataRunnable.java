/*
 * Delayed task, posted by RefreshClickListener, that calls initData() on that listener's
 * subscription fragment.
 */
package com.yy.mobile.ui.home;

final class InitDataRunnable implements Runnable {
    final RefreshClickListener listener;

    InitDataRunnable(RefreshClickListener refreshClickListener) {
        this.listener = refreshClickListener;
    }

    @Override
    public final void run() {
        this.listener.fragment.initData();
    }
}
