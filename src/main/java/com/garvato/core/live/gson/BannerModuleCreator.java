package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Lets the system rebuild a BannerModule from a Parcel.
 */
final class BannerModuleCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new BannerModule(parcel);
    }

    public final Object[] newArray(int i) {
        // The array's slots start out null and the caller fills them.
        return new BannerModule[i];
    }
}
