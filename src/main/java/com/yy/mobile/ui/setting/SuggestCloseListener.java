/*
 * Click handler that closes the owning SuggestActivity by calling finish on it when tapped.
 */
package com.yy.mobile.ui.setting;

import android.view.View;

final class SuggestCloseListener implements android.view.View.OnClickListener
{
	final SuggestActivity activity;

	SuggestCloseListener(SuggestActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
