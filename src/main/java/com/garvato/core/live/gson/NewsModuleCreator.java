/*
 * Rebuilds NewsModule instances through their Parcel constructor and allocates NewsModule arrays
 * of a requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsModuleCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new NewsModule(parcel);
    }

    public final Object[] newArray(int size) {
        return new NewsModule[size];
    }
}
