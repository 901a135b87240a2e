/*
 * On pull-to-refresh, queries the anchor's work list when the network check passes and schedules
 * TAWorkRefreshDoneTask 5000 ms later; without network, the refresh indicator is ended at once.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;
import android.widget.ListView;

final class TAWorkRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquTAworkFragment fragment;

    TAWorkRefreshListener(ShenquTAworkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        boolean networkAvailable = fragment.checkNetToast();
        if (networkAvailable) {
            fragment.queryTAWorkList(fragment.mAnchorId);
            Handler handler = new Handler();
            // new Handler() uses the calling thread's Looper.
            handler.postDelayed(new TAWorkRefreshDoneTask(this), 5000);
        } else {
            fragment.mListView.onRefreshComplete();
        }
    }
}
