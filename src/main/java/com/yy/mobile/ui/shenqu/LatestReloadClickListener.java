/*
 * The reload button shows the loading state and requests the current page again with 20 items,
 * without resetting the page number or shouldClear.
 */
package com.yy.mobile.ui.shenqu;

import android.view.View;

final class LatestReloadClickListener implements View.OnClickListener {
    final ShenquLatestListFragment fragment;

    LatestReloadClickListener(ShenquLatestListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLoading();
        fragment.reqQueryShenquLatestRank(fragment.mPageNo, 20);
    }
}
