/*
 * Rebuilds FollowModule instances through their Parcel constructor and allocates FollowModule
 * arrays of a requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowModuleCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new FollowModule(parcel);
    }

    public final Object[] newArray(int size) {
        return new FollowModule[size];
    }
}
