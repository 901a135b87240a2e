/*
 * Delayed task that opens a channel through the fragment held by the posting
 * SubscriptionItemClickListener. It reads the sid and ssid of the captured SubscriptionInfo only
 * when it runs.
 */
package com.yy.mobile.ui.home;

import com.garvato.core.live.gson.SubscriptionInfo;

final class GoChannelRunnable implements Runnable {
    final SubscriptionItemClickListener listener;

    final SubscriptionInfo info;

    GoChannelRunnable(SubscriptionItemClickListener subscriptionItemClickListener, SubscriptionInfo subscriptionInfo) {
        this.listener = subscriptionItemClickListener;
        this.info = subscriptionInfo;
    }

    @Override
    public final void run() {
        this.listener.fragment.goChannel(this.info.sid, this.info.ssid);
    }
}
