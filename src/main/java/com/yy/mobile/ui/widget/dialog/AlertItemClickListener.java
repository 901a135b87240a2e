/*
 * Runs the item's callback, then dismisses the AlertItemListDialog. The item's listener is called
 * without a null check, so every item given to that dialog needs one.
 */
package com.yy.mobile.ui.widget.dialog;

import android.view.View;

final class AlertItemClickListener implements View.OnClickListener {
    final AlertItemListDialog dialog;
    final DialogItem item;

    AlertItemClickListener(AlertItemListDialog dialog, DialogItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        this.item.listener.onItemClick();
        this.dialog.dismiss();
    }
}
