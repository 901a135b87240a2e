/*
 * Opens the friend detail screen for the activity's current chat partner, with the PASSED
 * system-message status, when the bound view is clicked.
 */
package com.yy.mobile.ui.im.chat;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.im.SysMessageInfo;

final class ChatFriendPassListener implements View.OnClickListener {
    final PersonalChatActivity activity;

    ChatFriendPassListener(PersonalChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Navigator.toFriendDetail(activity, activity.chatFriend.id, SysMessageInfo.SysMsgStatus.PASSED);
    }
}
