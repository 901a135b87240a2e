/*
 * Dialog callback for the second long-press item that passes its stored adapter index and action
 * code 1 to the activity's onItemSelect.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class DeleteMessageAction implements ItemClickCallback {
    final ChatItemLongClickListener owner;
    final int position;

    DeleteMessageAction(ChatItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onItemClick() {
        owner.activity.onItemSelect(position, 1);
    }
} //DeleteMessageAction
