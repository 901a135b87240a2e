/*
 * Click handler that calls the subscription fragment's hideView(), with the same effect as
 * HideViewClickListener.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class DismissViewClickListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    DismissViewClickListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.hideView();
    }
}
