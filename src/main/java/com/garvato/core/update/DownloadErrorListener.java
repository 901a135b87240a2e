/*
 * Error callback for a download request: it reports UpdateResult.DownloadError to the owning
 * UpdateTask through the static notifyResult helper, ignoring the error details.
 */
package com.garvato.core.update;

import com.yy.mobile.http.ErrorListener;
import com.yy.mobile.http.RequestError;

final class DownloadErrorListener implements ErrorListener
{
    final UpdateTask updater;

    DownloadErrorListener(UpdateTask updateTask)
    {
        updater = updateTask;
    }

    @Override
    public final void onError(RequestError requestError)
    {
        UpdateTask.notifyResult(updater, UpdateResult.DownloadError);
    }
}
