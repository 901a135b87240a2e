/*
 * Runs 5 seconds after a pull-to-refresh and ends the refresh indicator only if the adapter is
 * still empty.
 */
package com.yy.mobile.ui.shenqu;

final class TAWorkRefreshDoneTask implements Runnable {
    final TAWorkRefreshListener owner;

    TAWorkRefreshDoneTask(TAWorkRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.mAdapter.getCount() == 0) {
            owner.fragment.mListView.onRefreshComplete();
        }
    }
}
