/*
 * Parcel creator that builds PhotoInfo objects through the Parcel constructor and returns
 * PhotoInfo arrays of the given size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoInfoCreator implements Parcelable.Creator {
     @Override
     public final Object createFromParcel(Parcel source) {
          return new PhotoInfo(source);
     }

     @Override
     public final Object[] newArray(int size) {
          return new PhotoInfo[size];
     }
}
