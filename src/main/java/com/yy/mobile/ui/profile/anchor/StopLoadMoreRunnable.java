/*
 * Ends the works list's refresh state when run, reaching the list through its LoadMoreListener's
 * activity.
 */
package com.yy.mobile.ui.profile.anchor;

final class StopLoadMoreRunnable implements Runnable {
    final LoadMoreListener parent;

    StopLoadMoreRunnable(LoadMoreListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.worksList.onRefreshComplete();
    }
}
