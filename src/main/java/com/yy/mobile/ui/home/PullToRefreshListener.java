/*
 * Pull-to-refresh listener for the tab home list. It moves the selection to the first row after
 * the header, then asks LiveCore to reload home live data, banner info and hyper text, each with
 * true.
 */
package com.yy.mobile.ui.home;

import android.widget.ListView;

import com.garvato.core.live.LiveCore;

final class PullToRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final TabHomeFragment fragment;

    PullToRefreshListener(TabHomeFragment tabHomeFragment) {
        this.fragment = tabHomeFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.mListView.getRefreshableView().setSelectionAfterHeaderView();
        LiveCore.getInstance().requestHomePageLive(true);
        LiveCore.getInstance().requestBannerInfo(true);
        LiveCore.getInstance().requestHyperText(true);
    }
}
