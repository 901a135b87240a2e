/*
 * Click handler that hides the new-info refresh prompt and then puts the home list into its
 * refreshing state.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class NewInfoRefreshClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    NewInfoRefreshClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideNewInfoRefresh();
        this.fragment.mListView.setRefreshing();
    }
}
