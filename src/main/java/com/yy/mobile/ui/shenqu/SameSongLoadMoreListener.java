/*
 * Paging for the same-song list: further results are requested by song name, and paging stops once
 * the fragment marks the last page.
 */
package com.yy.mobile.ui.shenqu;

import android.os.Handler;

import com.yy.mobile.ui.widget.LoadMoreCallback;

final class SameSongLoadMoreListener implements LoadMoreCallback {

    final ShenquSameSongFragment fragment;

    SameSongLoadMoreListener(ShenquSameSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Append mode; the request passes only the song name.
        fragment.shouldClear = false;
        fragment.reqQueryShenquSameSongPlay(fragment.songName);
    }

    @Override
    public boolean canLoadMore() {
        if (fragment.isLastPage) {
            Runnable loadMoreTask = new SameSongLoadMoreTask(this);
            Handler handler = new Handler();
            // When paging stops, the scroll listener's load state is completed 500 ms later by
            // SameSongLoadMoreTask.
            handler.postDelayed(loadMoreTask, 500);
            return false;
        } else {
            return true;
        }
    }
}
