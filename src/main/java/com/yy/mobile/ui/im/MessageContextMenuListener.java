/*
 * Fills the context menu for a long-pressed row of the message list with a title and two entries,
 * whose item ids 1 and 2 are the same numbers that DeleteActionListener and CancelActionListener
 * pass as action codes.
 */
package com.yy.mobile.ui.im;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.R;
import com.garvato.core.im.MineMessageInfo;

final class MessageContextMenuListener implements View.OnCreateContextMenuListener {
    final MyMessageFragment fragment;

    MessageContextMenuListener(MyMessageFragment myMessageFragment) {
        fragment = myMessageFragment;
    }

    @Override
    public final void onCreateContextMenu(final ContextMenu menu, View view, final ContextMenu.ContextMenuInfo menuInfo) {
        // -1 marks an unknown row: it stays -1 when the menu did not come from an AdapterView row,
        // and then the menu is left untouched.
        int position = -1;
        if (menuInfo != null && menuInfo instanceof AdapterView.AdapterContextMenuInfo) {
            AdapterView.AdapterContextMenuInfo adapterMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
            position = adapterMenuInfo.position;
        }

        if (position != -1) {
            MineMessageInfo info = fragment.mMessageAdapter.getMessage(position);
            // Positions outside the adapter's list give null, and a message with id 0 gets no
            // entries, so in both cases the menu is left as it came.
            if (info == null || info.id == 0L)
                return;

            // Clearing first drops any items already in the menu, so only these two entries show.
            menu.clear();
            menu.setHeaderTitle(R.string.item_message);
            menu.add(Menu.NONE, 1, Menu.NONE, R.string.cancel_delete_message);
            menu.add(Menu.NONE, 2, Menu.NONE, R.string.cancel_item_message);
        }
    }
}
