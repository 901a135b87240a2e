/*
 * Click handler that passes a tap straight to the owning AboutActivity's checkUpdate method; the
 * activity is its only state.
 */
package com.yy.mobile.ui.setting;

import android.view.View;

final class AboutCheckUpdateListener implements android.view.View.OnClickListener
{
	final AboutActivity activity;

	AboutCheckUpdateListener(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.checkUpdate();
	}
}
