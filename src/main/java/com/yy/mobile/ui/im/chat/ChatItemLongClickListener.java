/*
 * Handles a long press on a chat row by mapping the row to a message index. It then shows a
 * two-item dialog titled with the sender's name; the items call the activity's onItemSelect with
 * that index and action 0 or 1. Returning true marks the long press as handled.
 */
package com.yy.mobile.ui.im.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.im.ImMsgInfo;

import java.util.ArrayList;
import java.util.List;

final class ChatItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final ChatActivity activity;

    ChatItemLongClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        Logger2.info(this, "onItemLongClick " + position);

        int realPosition;

        // List view positions count header rows, so they are subtracted to get the adapter index:
        // with one header, row 3 is message 2.
        int headCount = activity.chatListView.getRefreshableView().getHeaderViewsCount();
        if (headCount > 0) {
            realPosition = position - headCount;
        } else {
            realPosition = position;
        }

        ImMsgInfo messageInfo = activity.chatAdapter.getMessage(realPosition);
        // The title stays empty when the message has no nickname and the adapter has no profile
        // for its sender.
        String nickName = "";
        if (messageInfo != null) {
            nickName = messageInfo.nickName;
            if (TextUtils.isEmpty(nickName)) {
                if (activity.chatAdapter.getFriendInfo(messageInfo.getSendUid()) != null) {
                    nickName = activity.chatAdapter.getFriendInfo(messageInfo.getSendUid()).nickName;
                }
            }
        }    
        DialogItem copy = new DialogItem("复制", new CopyMessageAction(this, realPosition));
        DialogItem delete = new DialogItem("删除", new DeleteMessageAction(this, realPosition));
        
        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add(copy);
        items.add(delete);
        
        activity.mDialog.showListDialog(nickName, items);
        return true;
    }
} //ChatItemLongClickListener
