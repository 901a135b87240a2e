/*
 * Confirm callback for the clear-cache prompt. onNegative calls the setting core's cleanCache, and
 * onPositive does nothing, so only that one branch changes any state.
 */
package com.yy.mobile.ui.setting;

import com.yy.mobile.ui.widget.dialog.ConfirmCallback;
import com.garvato.core.CoreManager2;
import com.garvato.core.setting.ISettingCore;

final class ClearCacheDialogCallback implements ConfirmCallback
{
	final ClearCacheClickListener clickListener;

	ClearCacheDialogCallback(ClearCacheClickListener clickListener)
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
		CoreManager2.getCore(ISettingCore.class).cleanCache();
	}
}
