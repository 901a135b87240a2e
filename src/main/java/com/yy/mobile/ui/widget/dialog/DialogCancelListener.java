/*
 * Cancel row of ItemListDialog: it runs the cancel item's callback when both the item and its
 * listener are non-null, then dismisses the dialog. The String-label constructor builds an item
 * with a null listener, so on that path the row only dismisses.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final ItemListDialog dialog;
    final DialogItem item;

    DialogCancelListener(ItemListDialog dialog, DialogItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.item != null && this.item.listener != null) {
            this.item.listener.onItemClick();
        }
        this.dialog.dismiss();
    }
}
