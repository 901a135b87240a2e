/*
 * Handles clicks on group-join spans in chat text and ignores other span types. It looks up the
 * span's channelId as a group alias through the group core. If the group is found and the user
 * belongs to it or its folder, it opens that group's chat. Otherwise it opens the group detail
 * screen by alias, with the other ids set to zero.
 */
package com.yy.mobile.ui.im.chat;

import com.yy.mobile.span.ClickableTextSpan;
import com.yy.mobile.span.QunJoinClickSpan;
import com.yy.mobile.span.SpanClickListener;
import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImGroupInfo;

final class GroupAliasEventListener implements SpanClickListener {
    final ChatActivity activity;

    GroupAliasEventListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSpanClick(Object span) {
        if (!(span instanceof QunJoinClickSpan)) {
            return;
        }
        QunJoinClickSpan qunJoinSpan = (QunJoinClickSpan) span;

        ImGroupInfo groupInfo = CoreManager.getCore(IImGroupCore.class)
                .getGroupInfoByAliasId(qunJoinSpan.channelId);
        // Both checks are needed: a resolved alias whose group the user does not belong to still
        // goes to the detail screen.
        if ((groupInfo != null)
                && CoreManager.getCore(IImGroupCore.class).isMyGroupOrFolder(
                        groupInfo.groupId, groupInfo.folderId)) {
            // jump to IM Group window.

            // close the current group chat page before opening the new one.
            if (activity.getContext() instanceof GroupChatActivity) {
                activity.finish();
            }
            Navigator.toGroupChat(activity, groupInfo.groupId,
                    groupInfo.folderId);
        } else {
            Navigator.toGroupDetail(activity.getContext(), 0L, 0L,
                    qunJoinSpan.channelId, 0L, 0, 0, null);
        }
    }
} //GroupAliasEventListener
