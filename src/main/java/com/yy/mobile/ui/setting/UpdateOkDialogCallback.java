/*
 * Callback for the option 1 OK dialog. onAction does nothing, so confirming starts no further
 * update step.
 */
package com.yy.mobile.ui.setting;

import com.yy.mobile.ui.widget.dialog.ActionCallback;

final class UpdateOkDialogCallback implements ActionCallback
{
	final UpdateActivity activity;

	UpdateOkDialogCallback(UpdateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onAction()
	{
	}
}
