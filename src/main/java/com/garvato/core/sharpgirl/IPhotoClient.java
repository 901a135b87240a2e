/*
 * Listener callbacks that PhotoCore fires with the lists it has just built in loadAlbums(Context)
 * and loadPhotos.
 */
package com.garvato.core.sharpgirl;

import com.garvato.core.ICoreClient;

import java.util.List;

public interface IPhotoClient extends ICoreClient {
    void onAlbumInfos(List<AlbumInfo>list);
    void onPhotoInfos(List<PhotoInfo>list);
}
