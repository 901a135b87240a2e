/*
 * Parcel creator for PhotoAlbum. It can reach the package-private Parcel constructor of PhotoAlbum
 * because both classes are in the same package.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoAlbumCreator implements Parcelable.Creator {
     @Override
     public final Object createFromParcel(Parcel source) {
          return new PhotoAlbum(source);
     }

     @Override
     public final Object[] newArray(int size) {
          return new PhotoAlbum[size];
     }
}
