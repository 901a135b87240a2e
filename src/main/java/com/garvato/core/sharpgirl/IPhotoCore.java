/*
 * Contract for the photo component: querying local albums and photos, keeping a selection list,
 * uploading photos while tracking which are still in flight, and requesting tab navigation through
 * the no-argument loadAlbums.
 */
package com.garvato.core.sharpgirl;

import android.app.Activity;
import android.content.Context;

import com.garvato.core.CoreComponent;

import java.util.List;

public interface IPhotoCore extends CoreComponent {
    void addSelectedPhotos(List<PhotoInfo>list);
    void clearSelectedPhotos();
    List<PhotoInfo>getPhotoList();
    List<PhotoInfo>getSelectedPhotos();
    void loadAlbums(Context context);
    void loadAlbums();
    void loadPhotos(Context context, String bucketId);
    void setUploading(boolean uploading);
    /**
     * PhotoCore takes these strings as the upload URL, the user id and the hash, in that order.
     */
    void uploadPhotos(Activity activity, String str1, String str2, String str3, List<PhotoInfo>list);
    boolean isUploading();
    List<PhotoInfo>getUploadingPhotos();
}
