/*
 * Parcel creator for TabNavigation. It builds each object through the Parcel constructor and makes
 * TabNavigation arrays of the requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class TabNavigationCreator implements Parcelable.Creator {
     @Override
     public final Object createFromParcel(Parcel source) {
          return new TabNavigation(source);
     }

     @Override
     public final Object[] newArray(int size) {
          return new TabNavigation[size];
     }
}
