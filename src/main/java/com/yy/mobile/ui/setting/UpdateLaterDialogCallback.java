/*
 * Callback for the cancelable later-or-update dialog, used for option types other than 0, 1 and 3.
 * onPositive requests remind-later. onNegative marks download as chosen, points the notification
 * at MainActivity, shows 0% and posts the download 200 ms later.
 */
package com.yy.mobile.ui.setting;

import com.yy.mobile.R;
import com.yy.mobile.ui.widget.dialog.ConfirmCallback;
import com.garvato.core.CoreManager;
import com.garvato.core.update.UpdateController;
import com.garvato.core.update.UpdateRequest;
import com.yy.mobile.util.log.Logger2;

final class UpdateLaterDialogCallback implements ConfirmCallback
{
	final UpdateActivity activity;

	UpdateLaterDialogCallback(UpdateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onPositive()
	{

		Logger2.e("UpdateLog", "UpdateRequest.RemindLater");
		CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.RemindLater, false);
	}

	@Override
	public final void onNegative()
	{
		// Without this flag, later Ready and error results from an automatic check would stay
		// silent in UpdateActivity.
		activity.ifcheckUpdate = true;
		UpdateNotification.instance().updateIntent();
		UpdateNotification.instance().setNotify(activity.getContext().getString(R.string.update_updating), "0%");
		activity.getHandler().postDelayed(new UpdateLaterDownloadRunnable(this), 200L);
	}
}
