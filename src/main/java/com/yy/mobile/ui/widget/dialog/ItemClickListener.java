/*
 * Row handler for ItemListDialog: it runs the item's callback, then dismisses. Unlike the cancel
 * row there is no null check here, so every listed item needs a callback.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final ItemListDialog dialog;
    final DialogItem item;

    ItemClickListener(ItemListDialog dialog, DialogItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.item.listener.onItemClick();
        this.dialog.dismiss();
    }
}
