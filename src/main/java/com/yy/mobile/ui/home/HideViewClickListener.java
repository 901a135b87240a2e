package com.yy.mobile.ui.home;

import android.view.View;

/**
 * Hides the subscription panel when the view is clicked.
 */
final class HideViewClickListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    HideViewClickListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideView();
    }
}
