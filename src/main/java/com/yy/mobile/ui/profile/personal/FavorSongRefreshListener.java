/*
 * Handles pull-to-refresh on the favourite-song list. When checkNetToast returns true, it resets
 * mPageNo to 1, sets shouldClear and requests that page with mPageSize. Otherwise it schedules the
 * pull animation to stop after 500 ms.
 */
package com.yy.mobile.ui.profile.personal;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

final class FavorSongRefreshListener implements OnRefreshListener2<ListView> {
    final FavorSongActivity activity;

    FavorSongRefreshListener(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        if (this.activity.checkNetToast()) {
            this.activity.shouldClear = true;
            this.activity.mPageNo = 1;
            // The request reads mPageNo after the reset, so a refresh asks for page 1.
            this.activity.reqQuerySongFavor(this.activity.mPageNo, this.activity.mPageSize);
            return;
        }
        new Handler().postDelayed(new FavorSongStopRefreshRunnable(this), 500);
        this.activity.checkNetToast();
    }
}
