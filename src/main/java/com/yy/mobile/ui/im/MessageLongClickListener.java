/*
 * Reacts to a long press on the message list by showing a two-item list dialog, delete then
 * cancel, whose callbacks report their action code and the adapter position back to the fragment.
 */
package com.yy.mobile.ui.im;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.util.log.Logger2;

import java.util.ArrayList;
import java.util.List;

final class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final MyMessageFragment fragment;

    MessageLongClickListener(MyMessageFragment myMessageFragment) {
        fragment = myMessageFragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Logger2.info(this, "onItemLongClick " + position);

        // List header rows count in the click position, so they are subtracted to get an index
        // into the adapter's messages; with one header, click position 3 becomes adapter index 2.
        if (fragment.mMessageList.getHeaderViewsCount() > 0) {
            position -= fragment.mMessageList.getHeaderViewsCount();
        }

        fragment.mMessageAdapter.getMessage(position);

        // Both callbacks keep this listener and the adjusted position, so the fragment receives
        // the adapter index rather than the raw list position.
        DialogItem deleteItem = new DialogItem("删除", new DeleteActionListener(this, position));
        DialogItem cancelItem = new DialogItem("取消", new CancelActionListener(this, position));
        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add(deleteItem);
        items.add(cancelItem);

        fragment.mDialog.showListDialog(fragment.getString(R.string.item_message), items);
        // Returning true marks the long press as consumed, so the list does not go on to handle it
        // further.
        return true;
    }
}
