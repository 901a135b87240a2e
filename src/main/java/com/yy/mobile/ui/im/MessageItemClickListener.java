/*
 * Handles a tap on a row of the message list: it resets that conversation's unread count on the
 * fragment, then opens the screen for the message type, which is the system message activity, a
 * personal chat with the sender or a group chat.
 */
package com.yy.mobile.ui.im;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.im.MineMessageInfo;

final class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MyMessageFragment fragment;

    MessageItemClickListener(MyMessageFragment myMessageFragment) {
        this.fragment = myMessageFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position goes straight to the adapter; a position outside its list yields null
        // and the tap does nothing.
        MineMessageInfo info = this.fragment.mMessageAdapter.getMessage(position);
        if (info != null) {
            // The unread count is cleared by message id before any navigation, for every message
            // type including ones that only get logged.
            this.fragment.clearUnReadCount(info.id);
            Context context;
            switch (info.msgType) {
                case SysMsg:
                    context = this.fragment.getContext();
                    context.startActivity(new Intent(context, SystemMessageActivity.class));
                    break;
                case FriendMsg:
                    Navigator.toPersonalChat(this.fragment.getActivity(), info.senderUid);
                    break;
                // A group chat is addressed by both the group id and the folder id carried on the
                // message.
                case GroupMsg:
                    Navigator.toGroupChat(this.fragment.getActivity(), info.senderGid, info.senderFid);
                    break;
                default:
                    Logger2.error(this, "unknow message type!");
                    break;
            }
        }
    }
}
