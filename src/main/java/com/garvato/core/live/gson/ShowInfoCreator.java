/*
 * Rebuilds ShowInfo instances through their Parcel constructor and allocates ShowInfo arrays of a
 * requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class ShowInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new ShowInfo(parcel);
    }

    public final Object[] newArray(int size) {
        return new ShowInfo[size];
    }
}
