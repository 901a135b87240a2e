/*
 * Opens the channel of the row's left live item by passing its sid and ssid, plus the fixed string
 * "10000", to Navigator.toChannel with the adapter's activity.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class LiveItemClickListener implements View.OnClickListener {
    
    final HomeAdapter adapter;
    final ListItem item;

    LiveItemClickListener(HomeAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View paramView) {
        Navigator.toChannel(adapter.activity, item.first.sid, item.first.ssid, "10000");
    }

}
