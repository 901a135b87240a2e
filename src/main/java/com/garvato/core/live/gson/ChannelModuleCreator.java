/*
 * Rebuilds ChannelModule instances through their Parcel constructor and allocates ChannelModule
 * arrays of a requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class ChannelModuleCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new ChannelModule(parcel);
    }

    public final Object[] newArray(int size) {
        return new ChannelModule[size];
    }
}
