/*
 * Password prompt for a sub-channel. Cancel hides the keyboard and clears isCheckingPwd. Submit
 * hides it, requests the switch to prepareJoinInfo's top and sub channel with the typed password,
 * sets isCheckingPwd and starts the joining display.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.ui.widget.dialog.InputCallback;

final class PasswordDialogCallback implements InputCallback {
	
	final SubChannelListActivity activity;
	PasswordDialogCallback(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void onCancel() {
		activity.hideIme();
		activity.isCheckingPwd = false;
	}

	@Override
	public final void onSubmit(String text) {
		activity.hideIme();
		activity.mChannelCore.changeSubChannel(activity.prepareJoinInfo.topSid, activity.prepareJoinInfo.subSid, text, "");
		activity.isCheckingPwd = true;
		activity.startShowJoining();
	}
	
}
