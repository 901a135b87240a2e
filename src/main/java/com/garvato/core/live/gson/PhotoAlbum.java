/*
 * Parcelable album that holds a default photo id and a list of PhotoInfo, written and read in that
 * order.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PhotoAlbum implements Parcelable {
    /**
     * 展示默认的图片Id。
     */
    public int defaultPhoto;

    /**
     * 相册里的图片。
     * 是一个{@link com.garvato.core.live.gson.PhotoInfo}类型的集合。
     */
    public ArrayList<PhotoInfo> photos;

    /**
     * Both constructors leave photos non-null. The Parcel constructor relies on this, because
     * readTypedList fills the list it is given.
     */
    PhotoAlbum() {
        photos = new ArrayList<PhotoInfo>();
    }

    PhotoAlbum(Parcel in) {
        this();
        defaultPhoto = in.readInt();
        in.readTypedList(this.photos, PhotoInfo.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.defaultPhoto);
        dest.writeTypedList(this.photos);
    }

    public static final Creator<PhotoAlbum> CREATOR = new PhotoAlbumCreator();
}
