/*
 * Dialog item callback that sets the shown group's message receive mode to Msg_Rcv_Beat through
 * GroupDetailInfoActivity.setGroupMsgRcvMode when chosen.
 */
package com.yy.mobile.ui.im;

import com.yy.mobile.ui.widget.dialog.ItemClickCallback;
import com.garvato.core.im.ImGroupInfo;

final class GroupMsgRcvBeatAction implements ItemClickCallback {
	final GroupDetailInfoActivity activity;
	GroupMsgRcvBeatAction(GroupDetailInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick() {
		activity.setGroupMsgRcvMode(ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Beat);
	}

}
