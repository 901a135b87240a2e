/*
 * Item click handler for the subscription list. It marks the row checked, redraws the list, hides
 * the panel and opens the chosen channel 50 ms later.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.garvato.core.live.gson.SubscriptionInfo;

final class SubscriptionItemClickListener implements AdapterView.OnItemClickListener {
    final SubscriptionFragment fragment;

    SubscriptionItemClickListener(SubscriptionFragment subscriptionFragment) {
        this.fragment = subscriptionFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.fragment.adapter.setCheckedPosition(i);
        this.fragment.adapter.notifyDataSetInvalidated();
        // The subscription is read before hideView() and captured by GoChannelRunnable, which uses
        // its sid and ssid when it runs.
        SubscriptionInfo subscriptionInfo = this.fragment.adapter.getSubscription(i);
        this.fragment.hideView();
        this.fragment.getHandler().postDelayed(new GoChannelRunnable(this, subscriptionInfo), 50L);
    }
}
