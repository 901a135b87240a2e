/*
 * On pull-to-refresh, restarts the latest-rank list from page 1 with 20 items per request, in
 * replace mode.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.ui.widget.stickyListHeaders.StickyListHeadersListView;

final class LatestRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<StickyListHeadersListView> {
    final ShenquLatestListFragment fragment;

    LatestRefreshListener(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Marks the next result as a replacement rather than an append, the opposite of what
        // LatestLoadMoreListener sets.
        fragment.shouldClear = true;
        fragment.mPageNo = 1;
        fragment.reqQueryShenquLatestRank(fragment.mPageNo, 20);
        // The network check runs after the request, so the request is sent either way.
        fragment.checkNetToast();
    }
}
