/*
 * Extends the load-more scroll listener: after the base class handles paging for each scroll
 * event, the fragment's floating header is shown once the first visible row index is above 1 and
 * set to GONE otherwise.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;
import android.widget.AbsListView;

import com.yy.mobile.ui.widget.LoadMoreScrollListener;
import com.yy.mobile.ui.widget.StatusLayout;

final class FloatHeadScrollListener extends LoadMoreScrollListener {
    final ShenquDetailFragment detailFragment;

    FloatHeadScrollListener(ShenquDetailFragment fragment, StatusLayout statusLayout) {
        super(statusLayout);
        this.detailFragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Indices count from 0, so the header appears when the row at index 2 is the first visible
        // one and disappears again at index 1 or 0.
        if (firstVisibleItem > 1) {
            this.detailFragment.mFloatHead.setVisibility(View.VISIBLE);
        } else {
            this.detailFragment.mFloatHead.setVisibility(View.GONE);
        }
    }
}
