/*
 * Handles a finished download. It logs the response, reports DownloadSuccess for its task, and
 * then asks the task to check the downloaded file and finish the download, in that order.
 */
package com.garvato.core.update;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class DownloadCallback implements ResponseListener {
    final UpdateTask task;

    DownloadCallback(UpdateTask task) {
        this.task = task;
    }

    @Override
    public final void onResponse(Object response) {
        // The response must be a String, or this cast throws before any result is reported.
        Logger2.e(this, "Download response = " + ((String) response));
        UpdateTask.notifyResult(task, UpdateResult.DownloadSuccess);
        task.checkDownloadedFile();
        task.finishDownload();
    }
}
