/*
 * Saved view state that carries one int, currentPosition, alongside the parent state.
 * writeToParcel writes the parent state first and the int after it. The Parcel constructor reads
 * them back in that same order, so the two must change together.
 */
package com.yy.mobile.ui.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

final class PagerSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new PagerSavedStateCreator();
    int currentPosition;

    public PagerSavedState(Parcelable superState) {
        super(superState);
    }

    PagerSavedState(Parcel in) {
        super(in);
        this.currentPosition = in.readInt();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.currentPosition);
    }
}
