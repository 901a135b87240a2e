/*
 * Shows a joining progress dialog, marks isJoiningShowing and arms checkJoinTimeoutTask to fire 10
 * seconds later.
 */
package com.yy.mobile.ui.channel;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.dialog.DialogManager;

final class JoinTimeoutShowTask implements Runnable {
	
	final SubChannelListActivity activity;
	JoinTimeoutShowTask(SubChannelListActivity aActivity) {
		activity = aActivity;
	}
	
	@Override
	public final void run() {
		DialogManager dialogManager = activity.getDialogManager();
		activity.getContext();
		dialogManager.showProgressDialogCancelable(activity.getString(R.string.dlg_joining), false);
		activity.isJoiningShowing = true;
		// Removing any pending timeout first restarts the 10000 ms window instead of stacking
		// checks.
		activity.getHandler().removeCallbacks(activity.checkJoinTimeoutTask);
		activity.getHandler().postDelayed(activity.checkJoinTimeoutTask, 10000);
	}
	
}
