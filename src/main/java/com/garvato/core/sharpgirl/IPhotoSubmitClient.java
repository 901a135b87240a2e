package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;

/**
 * Told of each photo upload: the server's answer on success, nothing on failure.
 */
public interface IPhotoSubmitClient extends ICoreClient {
    void onImageFormSubmitSuccess(String data);

    /**
     * Listeners can not tell one failure cause from another.
     */
    void onImageFormSubmitError();
}
