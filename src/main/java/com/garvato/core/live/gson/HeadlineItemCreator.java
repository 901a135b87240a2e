/*
 * Rebuilds HeadlineItem instances through their Parcel constructor and allocates HeadlineItem
 * arrays of a requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class HeadlineItemCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new HeadlineItem(parcel);
    }

    public final Object[] newArray(int size) {
        return new HeadlineItem[size];
    }
}
