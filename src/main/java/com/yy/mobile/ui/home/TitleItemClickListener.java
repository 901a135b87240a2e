package com.yy.mobile.ui.home;

import android.view.View;

/**
 * Used on standard title rows. It reads the module's action URL from the bound ListItem.
 */
final class TitleItemClickListener implements View.OnClickListener {
    
    final HomeAdapter adapter;
    final ListItem item;

    TitleItemClickListener(HomeAdapter adapter, ListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View paramView) {
        // The action URL is only read here; nothing is opened.
        String actionUrl = item.info.actionUrl;
    }

}
