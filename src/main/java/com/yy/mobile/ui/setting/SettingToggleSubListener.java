/*
 * Click handler that asks the SubManager singleton for the sub fragment tied to the settings
 * activity and toggles that fragment.
 */
package com.yy.mobile.ui.setting;

import android.view.View;

import com.yy.mobile.ui.home.SubManager;

final class SettingToggleSubListener implements android.view.View.OnClickListener
{
	final SettingActivity activity;

	SettingToggleSubListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		SubManager.getInstance().getSubFragment(activity).toggle();
	}
}
