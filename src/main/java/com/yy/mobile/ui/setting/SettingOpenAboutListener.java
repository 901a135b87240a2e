/*
 * Click handler that launches AboutActivity from the settings screen with an explicit intent.
 */
package com.yy.mobile.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SettingOpenAboutListener implements android.view.View.OnClickListener
{
	final SettingActivity activity;

	SettingOpenAboutListener(SettingActivity settingactivity)
	{
		this.activity = settingactivity;
	}

	@Override
	public final void onClick(View view)
	{
		// The activity itself serves as the Context. The new screen therefore starts in the
		// activity's task without needing FLAG_ACTIVITY_NEW_TASK.
		Context context = this.activity;
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
	}
}
