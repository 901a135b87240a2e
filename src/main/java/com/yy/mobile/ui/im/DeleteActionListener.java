/*
 * Callback for the first item of the list dialog built by MessageLongClickListener; a tap calls
 * the fragment's onItemSelect with the stored position and action code 1.
 */
package com.yy.mobile.ui.im;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;

final class DeleteActionListener implements ItemClickCallback {

    final MessageLongClickListener parent;
    final int position;

    DeleteActionListener(MessageLongClickListener mParent, int pos) {
        parent = mParent;
        position = pos;
    }

    @Override
    public final void onItemClick() {
        parent.fragment.onItemSelect(position, 1);
    }

}
