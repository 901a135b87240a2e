package com.yy.mobile.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds the tab strip's saved state from a parcel.
 */
final class PagerSavedStateCreator implements Parcelable.Creator<PagerSavedState> {

    @Override
    public PagerSavedState createFromParcel(Parcel in) {
        return new PagerSavedState(in);
    }

    @Override
    public PagerSavedState[] newArray(int size) {
        // Sized as asked; the entries start as null.
        return new PagerSavedState[size];
    }
}
