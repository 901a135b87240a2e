/*
 * Runnable posted with a 200 ms delay by UpdateLaterDialogCallback. When run, it sends the
 * Download request to UpdateController.
 */
package com.yy.mobile.ui.setting;

import com.garvato.core.CoreManager;
import com.garvato.core.update.UpdateController;
import com.garvato.core.update.UpdateRequest;

final class UpdateLaterDownloadRunnable implements Runnable
{
	final UpdateLaterDialogCallback callback;

	UpdateLaterDownloadRunnable(UpdateLaterDialogCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.Download, false);
	}
}
