/*
 * Same batching as LoadMoreRunnable, but scheduled from onScrollStateChanged and holding the
 * fragment directly instead of a click listener.
 */
package com.yy.mobile.ui.profile.anchor.fans;

import android.view.View;

import com.duowan.mobile.utils.DebugLog;
import com.garvato.core.mock.MockUserFactory;

final class ScrollLoadRunnable implements Runnable {
    final AnchorFansListFragment fragment;


    ScrollLoadRunnable(AnchorFansListFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        int count = fragment.adapter.getCount();
        // Example: count 15 leaves 7, so 5 rows are added; count 18 leaves 4, so 4 are added.
        if (22 - count > 5) {
            DebugLog.info("AnchorFansListFragment", "MaxDateNum=%s,count=%s", "22", "" + count);
            fragment.fansData.addAll(MockUserFactory.getInstance().createUserMaps(count, 5));
        } else if (22 - count > 0) {
            DebugLog.info("AnchorFansListFragment", "MaxDateNum=%s,count=%s", "22", "" + count);
            fragment.fansData.addAll(MockUserFactory.getInstance().createUserMaps(count, 22 - count));
        }
        // The button comes back even when nothing was added.
        fragment.loadMoreButton.setVisibility(View.VISIBLE);
        fragment.loadingProgress.setVisibility(View.GONE);
        fragment.adapter.notifyDataSetChanged();
    }
}
