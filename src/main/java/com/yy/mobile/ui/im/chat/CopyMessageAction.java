/*
 * Dialog callback for the first long-press item that passes its stored adapter index and action
 * code 0 to the activity's onItemSelect.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class CopyMessageAction implements ItemClickCallback {
    final ChatItemLongClickListener owner;
    final int position;

    CopyMessageAction(ChatItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onItemClick() {
        owner.activity.onItemSelect(position, 0);
    }
} //CopyMessageAction
