/*
 * Appends the next batch of fans after a button press, then restores the footer button and
 * refreshes the list.
 */
package com.yy.mobile.ui.profile.anchor.fans;

import android.view.View;

import com.duowan.mobile.utils.DebugLog;
import com.garvato.core.mock.MockUserFactory;

final class LoadMoreRunnable implements Runnable {
    final LoadMoreClickListener clickListener;


    LoadMoreRunnable(LoadMoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void run() {
        AnchorFansListFragment fragment = clickListener.fragment;
        int count = fragment.adapter.getCount();
        // Adds 5 rows while more than 5 remain under the 22-row cap, else only the remainder:
        // count 10 adds 5, count 20 adds 2, count 22 adds none.
        if (22 - count > 5) {
            DebugLog.info("AnchorFansListFragment", "MaxDateNum=%s,count=%s", "22", "" + count);

            fragment.fansData.addAll(MockUserFactory.getInstance().createUserMaps(count, 5));
        } else if (22 - count > 0) {
            DebugLog.info("AnchorFansListFragment", "MaxDateNum=%s,count=%s", "22", "" + count);
            fragment.fansData.addAll(MockUserFactory.getInstance().createUserMaps(count, 22 - count));
        }
        // The footer is reset and the adapter notified even when no rows were added.
        fragment.loadMoreButton.setVisibility(View.VISIBLE);
        fragment.loadingProgress.setVisibility(View.GONE);
        fragment.adapter.notifyDataSetChanged();
    }
}
