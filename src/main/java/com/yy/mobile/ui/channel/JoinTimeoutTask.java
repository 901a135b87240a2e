/*
 * Timeout check for joining. If the joining dialog is still marked as shown, it hides the dialog,
 * clears the flag and shows a timeout toast; otherwise it does nothing.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.R;

final class JoinTimeoutTask implements Runnable {
	
	final SubChannelListActivity activity;
	JoinTimeoutTask(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void run() {
		if (activity.isJoiningShowing) {
			activity.getDialogManager().hideDialog();
			activity.isJoiningShowing = false;
			activity.toast(R.string.join_subchannel_timeout);
		}
	}
	
}
