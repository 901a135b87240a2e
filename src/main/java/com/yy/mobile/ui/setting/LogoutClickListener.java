/*
 * Click handler that opens a logout confirmation dialog through the settings activity's dialog
 * helper. Logging out and closing the screen happen in LogoutDialogCallback.
 */
package com.yy.mobile.ui.setting;

import android.view.View;

import com.yy.mobile.R;

final class LogoutClickListener implements android.view.View.OnClickListener
{
	final SettingActivity activity;

	LogoutClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.getDialog().showConfirmDialog(activity.getString(R.string.logout), true, new LogoutDialogCallback(this));
	}
}
