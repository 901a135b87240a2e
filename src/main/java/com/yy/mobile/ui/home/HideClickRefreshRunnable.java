/*
 * Posted task that hides the home fragment's click-to-refresh view.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class HideClickRefreshRunnable implements Runnable {
    final HomeFragment fragment;

    HideClickRefreshRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void run() {
        // Nothing happens once mHandler is null or when the view is already not VISIBLE.
        if (this.fragment.mHandler == null || this.fragment.mClickRefresh.getVisibility() != View.VISIBLE) {
            return;
        }
        this.fragment.mClickRefresh.setVisibility(View.GONE);
    }
}
