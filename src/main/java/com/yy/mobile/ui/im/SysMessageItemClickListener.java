/*
 * Routes a tap on a system message according to its status and type. For a PASSED add-friend
 * message it opens the personal chat if the sender is already a friend, and the friend detail
 * otherwise. For a PASSED add-group message it opens the group chat if the group or folder is
 * already joined, and the group detail otherwise. An UNPASS message of either type opens the
 * friend or group detail, passing its status along. A null message, or any other status or type,
 * does nothing.
 */
package com.yy.mobile.ui.im;

import android.view.View;
import android.widget.AdapterView;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.CoreManager;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.MineMsgType;
import com.garvato.core.im.SysMessageInfo;

final class SysMessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final SystemMessageActivity activity;

	SysMessageItemClickListener(SystemMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getMessageAt returns null for a position outside the list, and that ends handling here.
		SysMessageInfo info = activity.mAdapter.getMessageAt(position);
		if (info != null) {
			if (info.status == SysMessageInfo.SysMsgStatus.PASSED) {
				if (info.msgType == MineMsgType.AddFriend) {
					if (CoreManager.getCore(IImFriendCore.class).isMyFriend(info.senderUid)) {
						Navigator.toPersonalChat(activity, info.senderUid);
					}
					else {
						Navigator.toFriendDetail(activity, info.senderUid, info.status);
					}
				} else if (info.msgType == MineMsgType.AddGroup) {
					if (CoreManager.getCore(IImGroupCore.class).isMyGroupOrFolder(info.senderGid, info.senderFid)) {
						Navigator.toGroupChat(activity, info.senderGid, info.senderFid);
					}
					else {
						// The third id is passed as 0L, and the invite checksum, invite type and
						// status come from the message.
						Navigator.toGroupDetail(activity, info.senderGid, info.senderFid, 0L, info.senderUid, info.inviteAddGroupCheckSum, info.inviteAddGroupType, info.status);
					}
				}
			}
			else if (info.status == SysMessageInfo.SysMsgStatus.UNPASS) {
				if (info.msgType == MineMsgType.AddFriend) {
					Navigator.toFriendDetail(activity.getContext(), info.senderUid, info.status);
				} else if (info.msgType == MineMsgType.AddGroup) {
					Navigator.toGroupDetail(activity.getContext(), info.senderGid, info.senderFid, 0L, info.senderUid, info.inviteAddGroupCheckSum, info.inviteAddGroupType, info.status);
				}
			}
		}
	}

}
