/*
 * Accept-button handler for one system message. For an AddFriend message it accepts the sender's
 * friend request. For an AddGroup message it accepts the group or folder invitation, using the
 * sender's ids and the invite check data. Any other message type does nothing.
 */
package com.yy.mobile.ui.im;

import android.view.View;

import com.garvato.core.CoreManager;
import com.garvato.core.im.IImFriendCore;
import com.garvato.core.im.IImGroupCore;
import com.garvato.core.im.MineMsgType;
import com.garvato.core.im.SysMessageInfo;

final class SysMessageAcceptListener implements View.OnClickListener {

	final SysMessageAdapter adapter;
	final SysMessageInfo info;

	SysMessageAcceptListener(SysMessageAdapter adapter, SysMessageInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public final void onClick(View v) {
		if (this.info.msgType == MineMsgType.AddFriend) {
			// The sender's name and message text go along with the uid, and the final string
			// argument is empty.
			CoreManager.getCore(IImFriendCore.class).handleAddMeReq(this.info.senderUid, 1, info.senderName, this.info.msgText, "", IImFriendCore.AddMeReqOperator.Accept);
		}
		else if (this.info.msgType == MineMsgType.AddGroup) {
			// The invitation checksum and type stored on the message are passed through unchanged,
			// together with the group, folder and sender ids.
			CoreManager.getCore(IImGroupCore.class).acceptJoinGroupOrFolderInvitation(this.info.senderGid, this.info.senderFid, this.info.senderUid, this.info.inviteAddGroupCheckSum, this.info.inviteAddGroupType);
		}
	}
}
