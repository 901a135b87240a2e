/*
 * Rebuilds RecommendModule instances through their Parcel constructor and allocates
 * RecommendModule arrays of a requested size for Parcelable.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class RecommendModuleCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new RecommendModule(parcel);
    }

    public final Object[] newArray(int size) {
        return new RecommendModule[size];
    }
}
