/*
 * Handles a successful photo upload: logs the response with the uploaded path, drops the task's
 * photo from PhotoCore's uploadingPhotos, and passes the raw response string to
 * IPhotoSubmitClient.onImageFormSubmitSuccess.
 */
package com.garvato.core.sharpgirl;

import com.yy.mobile.http.ResponseListener;
import com.yy.mobile.util.log.Logger2;

final class PhotoUploadCallback implements ResponseListener {
    final PhotoCompressTask task;

    @Override
    public final void onResponse(Object obj) {
        String response = (String) obj;
        Logger2.debug(this, "devlog, upload photo response = " + response + ", path = " + task.photo.imagePath);
        task.photoCore.uploadingPhotos.remove(task.photo);
        task.photoCore.notifyClients(IPhotoSubmitClient.class, "onImageFormSubmitSuccess", new Object[] { response });
    }

    PhotoUploadCallback(PhotoCompressTask photocompresstask) {
        super();
        task = photocompresstask;
    }
}
