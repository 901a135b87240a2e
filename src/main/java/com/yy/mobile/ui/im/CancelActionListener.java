/*
 * Callback for the second item of the list dialog built by MessageLongClickListener; a tap calls
 * the fragment's onItemSelect with the stored position and action code 2.
 */
package com.yy.mobile.ui.im;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class CancelActionListener implements ItemClickCallback {

    final MessageLongClickListener parent;
    final int position;

    CancelActionListener(MessageLongClickListener mParent, int pos) {
        parent = mParent;
        position = pos;
    }

    @Override
    public final void onItemClick() {
        parent.fragment.onItemSelect(position, 2);
    }
}
