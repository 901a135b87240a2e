/*
 * Rebuilds ModuleLiveItem instances through their Parcel constructor and allocates ModuleLiveItem
 * arrays of a requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class ModuleLiveItemCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new ModuleLiveItem(parcel);
    }

    public final Object[] newArray(int i) {
        return new ModuleLiveItem[i];
    }
}
