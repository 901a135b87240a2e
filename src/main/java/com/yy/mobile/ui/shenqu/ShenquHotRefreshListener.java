/*
 * Pull-to-refresh handler for the hot list. It sets shouldClear to true (the load-more path sets
 * it to false) and resets mPageNo to 1 before requesting page one with 20 items. Only after the
 * request does it run the fragment's network check.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

final class ShenquHotRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquHotListFragment fragment;

    ShenquHotRefreshListener(ShenquHotListFragment shenquHotListFragment) {
        this.fragment = shenquHotListFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.shouldClear = true;
        this.fragment.mPageNo = 1;
        this.fragment.reqQueryShenquHotRank(this.fragment.mPageNo, 20);
        this.fragment.checkNetToast();
    }
}
