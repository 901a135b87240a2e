/*
 * Switch listener that sends the new push setting to the setting core as a numeric status code.
 */
package com.yy.mobile.ui.setting;

import android.widget.CompoundButton;

import com.garvato.core.CoreManager;
import com.garvato.core.setting.ISettingCore;

final class PushSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
	final SettingActivity activity;

	PushSwitchListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked)
	{
		// The code is the inverse of the switch state: checked sends 0 and unchecked sends 1. The
		// core receives this code, not the boolean.
		if (isChecked)
			CoreManager.getCore(ISettingCore.class).reqUpdatePushStatus(0);
		else
			CoreManager.getCore(ISettingCore.class).reqUpdatePushStatus(1);
		
	}
}
