/*
 * Click handler that closes the owning AboutActivity by calling finish on it when the view is
 * tapped.
 */
package com.yy.mobile.ui.setting;

import android.view.View;

final class AboutCloseListener implements android.view.View.OnClickListener
{
	final AboutActivity activity;

	AboutCloseListener(AboutActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
