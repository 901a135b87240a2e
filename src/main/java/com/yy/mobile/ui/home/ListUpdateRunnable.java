package com.yy.mobile.ui.home;

/**
 * Posted task that runs onRefreshComplete() on the home list view.
 */
final class ListUpdateRunnable implements Runnable {
    final HomeFragment fragment;

    ListUpdateRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        this.fragment.mListView.onRefreshComplete();
    }
}
