/*
 * Pull-to-refresh handler for the detail fragment. With a network, it asks the display activity to
 * reload, sets mIsRefresh and schedules a ShenquRefreshCheckRunnable 5000 ms later as a fallback.
 * Without a network, it ends the refresh at once.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;
import android.widget.ListView;

final class ShenquRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquDetailFragment fragment;

    ShenquRefreshListener(ShenquDetailFragment shenquDetailFragment) {
        this.fragment = shenquDetailFragment;
    }

    @Override
    public final void onRefresh() {
        if (this.fragment.checkNetToast()) {
            this.fragment.getActivity(ShenquDisplayActivity.class).reLoad();
            this.fragment.mIsRefresh = true;
            new Handler().postDelayed(new ShenquRefreshCheckRunnable(this), 5000);
        } else {
            this.fragment.mListView.onRefreshComplete();
        }
    }
}
