/*
 * Rebuilds NewsItem instances through their Parcel constructor and allocates NewsItem arrays of a
 * requested size.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsItemCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new NewsItem(parcel);
    }

    public final Object[] newArray(int size) {
        return new NewsItem[size];
    }
}
