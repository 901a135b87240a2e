/*
 * Handles taps on group-ticket spans by using the span's channelId as an alias id to look up a
 * group in the IM group core. If the group is found and belongs to the user, its chat opens.
 * Otherwise the group detail screen opens with only the alias id filled in.
 */
package com.yy.mobile.ui.channel.adapter;

import com.yy.mobile.span.QunJoinClickSpan;
import com.yy.mobile.span.SpanClickListener;
import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.ImGroupInfo;

final class GroupTicketClickCallback implements SpanClickListener {

    final ChannelMessageAdapter adapter;

    GroupTicketClickCallback(ChannelMessageAdapter paramChannelMessageAdapter) {
        this.adapter = paramChannelMessageAdapter;
    }

    public final void onSpanClick(Object paramObject) {
        if ((paramObject instanceof QunJoinClickSpan)) {
            QunJoinClickSpan localQunJoinClickSpan = (QunJoinClickSpan) paramObject;
            ImGroupInfo localImGroupInfo = CoreManager.getCore(IImGroupCore.class).getGroupInfoByAliasId(localQunJoinClickSpan.channelId);

            // A null lookup (unknown alias id) and a group the user is not in both take the detail
            // path.
            if ((localImGroupInfo != null) && (CoreManager.getCore(IImGroupCore.class).isMyGroupOrFolder(localImGroupInfo.groupId, localImGroupInfo.folderId)))
                Navigator.toGroupChat(this.adapter.activity2, localImGroupInfo.groupId, localImGroupInfo.folderId);
            else
                Navigator.toGroupDetail(this.adapter.activity2, 0L, 0L, localQunJoinClickSpan.channelId, 0L, 0, 0, null);
        }
    }
}
