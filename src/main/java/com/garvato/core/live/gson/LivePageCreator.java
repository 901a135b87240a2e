/*
 * Rebuilds LivePage instances through their Parcel constructor and allocates LivePage arrays of a
 * requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class LivePageCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new LivePage(parcel);
    }

    public final Object[] newArray(int size) {
        return new LivePage[size];
    }
}
