/*
 * Click handler that closes the owning SettingActivity by calling finish on it when tapped.
 */
package com.yy.mobile.ui.setting;

import android.view.View;

final class SettingCloseListener implements android.view.View.OnClickListener
{
	final SettingActivity activity;

	SettingCloseListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
