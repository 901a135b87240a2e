/*
 * Right-cell counterpart of LiveItemClickListener that opens the channel of the row's second live
 * item; HomeAdapter attaches it only when second is non-null.
 */
package com.yy.mobile.ui.home;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;

final class LiveItemSecondClickListener implements View.OnClickListener {
    
    final HomeAdapter adapter;
    final ListItem item;

    LiveItemSecondClickListener(HomeAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View paramView) {
        Navigator.toChannel(adapter.activity, item.second.sid, item.second.ssid, "10000");
    }

}
