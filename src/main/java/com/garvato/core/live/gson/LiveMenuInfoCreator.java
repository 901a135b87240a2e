/*
 * Rebuilds LiveTabInfo objects from a Parcel and makes LiveTabInfo arrays, as the Parcelable
 * creator for that type.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveMenuInfoCreator implements Parcelable.Creator {
     @Override
     public final Object createFromParcel(Parcel source) {
          return new LiveTabInfo(source);
     }

     @Override
     public final Object[] newArray(int size) {
          return new LiveTabInfo[size];
     }
}
