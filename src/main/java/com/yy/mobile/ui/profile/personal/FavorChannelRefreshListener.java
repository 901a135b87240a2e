/*
 * Handles pull-to-refresh on the favourite-channel list. When checkNetToast returns true, paging
 * restarts from page 1 with results marked for clearing. Otherwise only the pull animation is
 * stopped, 500 ms later.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class FavorChannelRefreshListener implements OnRefreshListener2<ListView> {
    final FavorChannelFragment fragment;

    FavorChannelRefreshListener(FavorChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // shouldClear and pageNo are set before the request, so the next load-more computes pageNo
        // + 1 from this fresh start.
        if (this.fragment.checkNetToast()) {
            this.fragment.shouldClear = true;
            this.fragment.pageNo = 1;
            // The request asks for pageNo, so after the reset it is for page 1.
            this.fragment.reqQueryChannelFavor(this.fragment.pageNo, true);
            return;
        }
        new Handler().postDelayed(new FavorChannelStopRefreshRunnable(this), 500);
    }
}
