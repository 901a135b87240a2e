/*
 * Parcelable.Creator for ParcelableTemplate. It builds one from a Parcel, and newArray returns a
 * ParcelableTemplate array of the requested length.
 */
package com.yy.mobile.ui.home;

import android.os.Parcel;
import android.os.Parcelable;

final class TemplateCreator implements Parcelable.Creator {
    TemplateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableTemplate(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableTemplate[i];
    }
}
