/*
 * Holder for one subscription row's views. It also keeps the owning SubscriptionAdapter, which is
 * set once in the constructor and never reassigned.
 */
package com.yy.mobile.ui.home;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.image.RecycleImageView;

public final class SubscriptionHolder {
    final SubscriptionAdapter adapter;
    public Button actionButton;
    public ImageView badge;
    public TextView desc;
    public TextView name;
    public RecycleImageView image;

    public SubscriptionHolder(SubscriptionAdapter subscriptionAdapter) {
        this.adapter = subscriptionAdapter;
    }
}
