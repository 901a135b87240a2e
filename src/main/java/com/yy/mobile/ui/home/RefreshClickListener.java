/*
 * Click handler that shows the loading state at once and runs the fragment's initData() 500 ms
 * later through InitDataRunnable.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    RefreshClickListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showLoading();
        this.fragment.getHandler().postDelayed(new InitDataRunnable(this), 500L);
    }
}
