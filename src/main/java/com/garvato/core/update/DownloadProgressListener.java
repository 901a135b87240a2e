/*
 * Forwards each download progress event from the HTTP layer to the registered IUpdateClient
 * listeners. It calls onUpdateProgress with the amount transferred and the total, through the
 * task's notifyClients.
 */
package com.garvato.core.update;

import com.yy.mobile.http.ProgressEvent;
import com.yy.mobile.http.RequestCallback;

final class DownloadProgressListener implements RequestCallback
{
    final UpdateTask updater;

    DownloadProgressListener(UpdateTask updateTask)
    {
        updater = updateTask;
    }

    @Override
    public final void onProgress(ProgressEvent progressEvent)
    {
        updater.notifyClients(IUpdateClient.class, "onUpdateProgress", new Object[] {
            progressEvent.getProgress(), progressEvent.getTotal()
        });
    }
}
