/*
 * Reloads the anchor info page on pull to refresh: sets shouldClear, resets paging to page 1,
 * re-requests the anchor's detailed user info, and queries the works list again.
 */
package com.yy.mobile.ui.profile.anchor;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.garvato.core.CoreManager2;

final class RefreshListener implements OnRefreshListener2<ListView> {
    final AnchorInfoActivity activity;

    RefreshListener(AnchorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        this.activity.shouldClear = true;
        this.activity.curPage = 1;
        CoreManager2.getUserCore().requestDetailUserInfo(this.activity.anchorId, false);
        this.activity.queryShenquPublishedList();
    }
}
