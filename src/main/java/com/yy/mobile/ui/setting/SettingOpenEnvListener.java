/*
 * Click handler that opens EnvSettingActivity from the settings screen, using an explicit intent
 * started by the settings activity.
 */
package com.yy.mobile.ui.setting;

import android.content.Intent;
import android.view.View;

final class SettingOpenEnvListener implements android.view.View.OnClickListener
{
	final SettingActivity activity;

	SettingOpenEnvListener(SettingActivity settingactivity)
	{
		this.activity = settingactivity;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent(activity, EnvSettingActivity.class);
		activity.startActivity(intent);
	}
}
