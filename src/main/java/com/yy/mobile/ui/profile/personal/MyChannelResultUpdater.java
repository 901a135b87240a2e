/*
 * Runnable that ends the channel fragment's loading UI. It hides the status view and completes
 * both the endless-scroll and pull-to-refresh states.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.CoreManager2;

final class MyChannelResultUpdater implements Runnable {
    final MyChannelFragment fragment;

    MyChannelResultUpdater(MyChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.hideStatus();
        fragment.mEndlessListScrollListener.onLoadComplete();
        fragment.mListView.onRefreshComplete();
        // A reload view appears only for an empty adapter, and isDisconnectButHaveLogined picks
        // which fixed arguments it gets.
        if (fragment.mMyChannelAdapter.getItems().isEmpty()) {
            if (CoreManager2.getInstance().isDisconnectButHaveLogined()) {
                fragment.showReload(fragment.mView, 2130837980, 2131034416);
            } else {
                fragment.showReload(fragment.mView, 2130838065, 2131034712);
            }
        }
    }
}
