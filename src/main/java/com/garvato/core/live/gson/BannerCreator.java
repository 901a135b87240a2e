/*
 * Parcelable creator that rebuilds BannerInfo objects from a parcel and allocates BannerInfo
 * arrays of any requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new BannerInfo(parcel);
    }

    public final Object[] newArray(int i) {
        return new BannerInfo[i];
    }
}
