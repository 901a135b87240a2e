/*
 * Handles a failed photo upload: drops the task's photo from uploadingPhotos, shows the error
 * message in a long toast on the core's context, and fires
 * IPhotoSubmitClient.onImageFormSubmitError with no arguments.
 */
package com.garvato.core.sharpgirl;

import android.widget.Toast;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.http.ErrorListener;

final class PhotoUploadErrorCallback implements ErrorListener {
    final PhotoCompressTask task;

    @Override
    public final void onError(RequestError error) {
        task.photoCore.uploadingPhotos.remove(task.photo);
        Toast.makeText(task.photoCore.getContext(), error.getMessage(), Toast.LENGTH_LONG).show();
        task.photoCore.notifyClients(IPhotoSubmitClient.class, "onImageFormSubmitError", new Object[0]);
    }

    PhotoUploadErrorCallback(PhotoCompressTask photocompresstask) {
        super();
        task = photocompresstask;
    }
}
