/*
 * Handles a pull-to-refresh on the audience list by restarting paging at the first page when
 * checkNetToast() returns true. Otherwise no request is sent, and a ListRefreshTask is scheduled
 * instead.
 */
package com.yy.mobile.ui.channel;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class AudiencePullRefreshListener implements
    PullToRefreshBase.OnRefreshListener<ListView> {
    final AudienceFragment audienceFragment;
    
    AudiencePullRefreshListener(final AudienceFragment audienceFragment) {
        this.audienceFragment = audienceFragment;
    }
    
    @Override
    public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (audienceFragment.checkNetToast()) {
            // Both fields are set before requestData() so that the request it issues starts from
            // page 1 with the clear flag on.
            audienceFragment.mShouldClear = true;
            audienceFragment.mPageNo = 1;
            audienceFragment.requestData();
        } else {
            // Without a network, the task runs on the fragment's handler after a 100 ms delay.
            audienceFragment.getHandler().postDelayed(new ListRefreshTask(this), 100);
        }
    }
}
