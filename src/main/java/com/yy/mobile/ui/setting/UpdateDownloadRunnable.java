/*
 * Runnable posted with a 200 ms delay by UpdateDialogCallback. When run, it asks UpdateController
 * to start the download.
 */
package com.yy.mobile.ui.setting;

import com.garvato.core.CoreManager;
import com.garvato.core.update.UpdateController;
import com.garvato.core.update.UpdateRequest;

final class UpdateDownloadRunnable implements Runnable
{
	final UpdateDialogCallback callback;

	UpdateDownloadRunnable(UpdateDialogCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public final void run()
	{
		CoreManager.getCore(UpdateController.class).requestUpdate(UpdateRequest.Download, false);
	}
}
