/*
 * Click handler that holds a subscription fragment but whose onClick performs no work.
 */
package com.yy.mobile.ui.home;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
    final SubscriptionFragment fragment;

    EmptyClickListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onClick(View view) {
    }
}
