/*
 * Watches the gift pager adapter's data set and, after each change that leaves the adapter with at
 * least one page, hides the owning fragment's loading view.
 */
package com.yy.mobile.ui.gift;

import android.database.DataSetObserver;

import com.yy.mobile.util.log.Logger2;

final class GiftListDataObserver extends DataSetObserver {
    final GiftListFragment fragment;

    GiftListDataObserver(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.database.DataSetObserver
    public final void onChanged() {
        super.onChanged();
        if (fragment.mGiftPagerAdapter.getCount() > 0) {
            Logger2.e(this, "huiping, data change, gift count > 0, hide loading.");
            fragment.hideLoadingView();
        }
    }
}
