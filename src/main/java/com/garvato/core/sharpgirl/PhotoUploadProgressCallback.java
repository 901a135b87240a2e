/*
 * Receives upload progress for a photo posted by PhotoCompressTask and ignores every report.
 */
package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ProgressInfo;
import com.yy.mobile.http.RequestCallback;

final class PhotoUploadProgressCallback implements RequestCallback {
    final PhotoCompressTask task;

    @Override
    public final void onProgress(ProgressInfo progressinfo) {}

    PhotoUploadProgressCallback(PhotoCompressTask photocompresstask) {
        super();
        task = photocompresstask;
    }
}
