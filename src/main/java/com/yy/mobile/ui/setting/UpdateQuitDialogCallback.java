/*
 * Callback for the forced-update dialog. onPositive finishes the activity and ends the process.
 * onNegative marks download as chosen, shows a non-cancelable wait tip, sets a 0% notification
 * that opens MainActivity and posts the download 200 ms later.
 */
package com.yy.mobile.ui.setting;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.dialog.ConfirmCallback;
import com.yy.mobile.util.log.Logger2;

final class UpdateQuitDialogCallback implements ConfirmCallback
{
	final UpdateActivity activity;

	UpdateQuitDialogCallback(UpdateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPositive()
	{
		Logger2.e("UpdateLog", "UpdateRequest..quit");
		activity.finish();
		// System.exit ends the whole process, not just this screen.
		System.exit(0);
	}

	@Override
	public final void onNegative()
	{
		activity.ifcheckUpdate = true;
		// The tip dialog cannot be dismissed, so the user waits on this screen while the download
		// runs.
		activity.CreateUpdateTipDialog(activity.getString(R.string.wait_and_install_update));
		UpdateNotification.instance().updateIntent();
		UpdateNotification.instance().setNotify(activity.getContext().getString(R.string.update_updating), "0%");
		activity.getHandler().postDelayed(new UpdateQuitDownloadRunnable(this), 200L);
	}
}
