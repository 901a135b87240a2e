/*
 * On pull-to-refresh, requests the same-song list again for the current song name in replace mode;
 * unlike the latest list, there is no page number to reset.
 */
package com.yy.mobile.ui.shenqu;

import android.widget.ListView;

final class SameSongRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
    final ShenquSameSongFragment fragment;

    SameSongRefreshListener(ShenquSameSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.shouldClear = true;
        fragment.reqQueryShenquSameSongPlay(fragment.songName);
        // Runs after the request, which is sent whether or not the network check passes.
        fragment.checkNetToast();
    }
}
