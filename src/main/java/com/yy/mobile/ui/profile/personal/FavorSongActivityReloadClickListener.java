/*
 * Click handler for the reload view of FavorSongActivity: it restarts from page 1 with shouldClear
 * set, so the fetched page replaces the current list, then calls reqQuerySongFavorLoading.
 */
package com.yy.mobile.ui.profile.personal;

import android.view.View;

final class FavorSongActivityReloadClickListener implements View.OnClickListener {
    final FavorSongActivity activity;

    FavorSongActivityReloadClickListener(FavorSongActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.mPageNo = 1;
        activity.shouldClear = true;
        activity.reqQuerySongFavorLoading();
    }
}
