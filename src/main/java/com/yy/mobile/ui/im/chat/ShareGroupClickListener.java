/*
 * Opens the group detail screen for the activity's current group and folder, reading groupInfo at
 * click time, with passed status and every other argument zero.
 */
package com.yy.mobile.ui.im.chat;

import android.view.View;

import com.yy.mobile.ui.utils.Navigator;
import com.garvato.core.im.SysMessageInfo.SysMsgStatus;

final class ShareGroupClickListener implements View.OnClickListener {

	final GroupChatActivity activity;

	ShareGroupClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Navigator.toGroupDetail(activity, activity.groupInfo.groupId, activity.groupInfo.folderId, 0L, 0L, 0, 0, SysMsgStatus.PASSED);
	}

}
