/*
 * Retry button handler for the hot list. It shows the fragment's loading view, then requests the
 * fragment's current mPageNo again with 20 items.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class ShenquRetryClickListener implements View.OnClickListener {
    final ShenquHotListFragment fragment;

    ShenquRetryClickListener(ShenquHotListFragment shenquHotListFragment) {
        this.fragment = shenquHotListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showLoading();
        this.fragment.reqQueryShenquHotRank(this.fragment.mPageNo, 20);
    }
}
