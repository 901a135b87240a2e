/*
 * Handles the footer button: swaps the button for the progress bar and schedules a
 * LoadMoreRunnable on the fragment's handler two seconds later.
 */
package com.yy.mobile.ui.profile.anchor.fans;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final AnchorFansListFragment fragment;

    LoadMoreClickListener(AnchorFansListFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        // Hiding the button blocks another press until the runnable restores it.
        fragment.loadingProgress.setVisibility(View.VISIBLE);
        fragment.loadMoreButton.setVisibility(View.GONE);

        //加载更多功能的代码
        fragment.handler.postDelayed(new LoadMoreRunnable(this), 2000);
    }

}
