/*
 * Runnable that settles the favourite-channel UI after a query. It hides the status view and ends
 * both the endless-scroll and the pull-to-refresh states. Only when the adapter holds no items
 * does it show a reload view.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.CoreManager2;

final class FavorChannelResultUpdater implements Runnable {
    final FavorChannelFragment fragment;

    FavorChannelResultUpdater(FavorChannelFragment favorChannelFragment) {
        this.fragment = favorChannelFragment;
    }

    @Override
    public final void run() {
        this.fragment.hideStatus();
        this.fragment.mEndlessListScrollListener.onLoadComplete();
        this.fragment.mListView.onRefreshComplete();
        // The two showReload calls differ only in their fixed arguments, and
        // isDisconnectButHaveLogined chooses between them.
        if (this.fragment.mMyChannelAdapter.getItems().isEmpty()) {
            if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
                this.fragment.showReload(this.fragment.mView, 2130837980, 2131034416);
            } else {
                this.fragment.showReload(this.fragment.mView, 2130838065, 2131034712);
            }
        }
    }
}
