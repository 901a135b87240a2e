/*
 * Rebuilds LiveInfo instances through their Parcel constructor and allocates LiveInfo arrays of a
 * requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new LiveInfo(parcel);
    }

    public final Object[] newArray(int size) {
        return new LiveInfo[size];
    }
}
