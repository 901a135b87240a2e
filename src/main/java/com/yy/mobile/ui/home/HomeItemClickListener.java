/*
 * Item click listener that HomeAdapter sets on the banner gallery; it holds the adapter but takes
 * no action when an item is tapped.
 */
package com.yy.mobile.ui.home;

import android.view.View;
import android.widget.AdapterView;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {
    
    final HomeAdapter adapter;

    HomeItemClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    }

}
