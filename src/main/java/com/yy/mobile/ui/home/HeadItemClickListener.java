package com.yy.mobile.ui.home;

import android.view.View;

/**
 * Used on special-template title rows (templateId above 10000). It reads the module's action URL
 * from the bound ListItem.
 */
final class HeadItemClickListener implements View.OnClickListener {
    
    final HomeAdapter adapter;
    final ListItem item;

    HeadItemClickListener(HomeAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View paramView) {
        // The action URL is only read here; nothing is opened.
        String actionUrl = item.info.actionUrl;
    }

}
