/*
 * Confirm callback for the logout prompt. onNegative logs out through the auth core and then
 * closes the settings activity, which it reaches through the click listener.
 */
package com.yy.mobile.ui.setting;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;
import com.garvato.core.CoreManager2;

final class LogoutDialogCallback implements ConfirmCallback
{
	final LogoutClickListener clickListener;

	LogoutDialogCallback(LogoutClickListener clickListener)
	{
		this.clickListener = clickListener;
	}

	@Override
	public final void onPositive()
	{
	}

	@Override
	public final void onNegative()
	{
		CoreManager2.getAuthCore().logout();
		// finish runs after the logout call returns, so the screen closes only once logout has
		// been requested.
		clickListener.activity.finish();
	}
}
