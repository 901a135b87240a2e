/*
 * Click handler on the settings screen that asks for confirmation before clearing the cache. The
 * clearing itself is done by the dialog callback it passes in.
 */
package com.yy.mobile.ui.setting;

import android.view.View;

import com.yy.mobile.R;

final class ClearCacheClickListener implements android.view.View.OnClickListener
{
	final SettingActivity activity;

	ClearCacheClickListener(SettingActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// The confirm dialog is shown through the activity's dialog helper, with the clear-cache
		// string as its message.
		activity.getDialog().showConfirmDialog(activity.getString(R.string.clear_cache), true, new ClearCacheDialogCallback(
				this));
	}
}
