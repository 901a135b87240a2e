/*
 * Parcel creator for TabInfo, which TabInfo also uses to read each level of nested sub tabs.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class TabInfoCreator implements Parcelable.Creator {
     @Override
     public final Object createFromParcel(Parcel source) {
          return new TabInfo(source);
     }

     @Override
     public final Object[] newArray(int size) {
          return new TabInfo[size];
     }
}
