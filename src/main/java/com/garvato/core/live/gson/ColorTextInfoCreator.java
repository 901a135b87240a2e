/*
 * Rebuilds ColorTextInfo instances through their Parcel constructor and allocates ColorTextInfo
 * arrays of a requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class ColorTextInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new ColorTextInfo(parcel);
    }

    public final Object[] newArray(int size) {
        return new ColorTextInfo[size];
    }
}
