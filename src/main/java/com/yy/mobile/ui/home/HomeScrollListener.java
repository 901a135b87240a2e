/*
 * Scroll listener on the home list that reports a "HomeScroll" event for the current user each
 * time scrolling begins. It ignores the per-frame scroll callbacks.
 */
package com.yy.mobile.ui.home;

import android.widget.AbsListView;

import com.garvato.core.CoreManager;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.stats.HiidoStatisticApi;

final class HomeScrollListener implements AbsListView.OnScrollListener {
    final HomeFragment fragment;

    HomeScrollListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int i) {
        // State 1 is AbsListView SCROLL_STATE_TOUCH_SCROLL, so changes to fling or idle are not
        // reported.
        if (i == 1) {
            CoreManager.getCore(HiidoStatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(), "HomeScroll");
        }
    }

    @Override
    public final void onScroll(AbsListView view, int i, int i2, int i3) {
    }
}
