/*
 * Rebuilds HotModule instances through their Parcel constructor and allocates HotModule arrays of
 * a requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class HotModuleCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new HotModule(parcel);
    }

    public final Object[] newArray(int size) {
        return new HotModule[size];
    }
}
