/*
 * Click handler that opens SuggestActivity from the settings screen. setClass on an empty intent
 * builds an explicit intent.
 */
package com.yy.mobile.ui.setting;

import android.content.Intent;
import android.view.View;

final class SettingOpenSuggestListener implements android.view.View.OnClickListener
{
	final SettingActivity activity;

	SettingOpenSuggestListener(SettingActivity setting)
	{
		this.activity = setting;
	}

	@Override
	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(activity, SuggestActivity.class);
		activity.startActivity(intent);
	}
}
