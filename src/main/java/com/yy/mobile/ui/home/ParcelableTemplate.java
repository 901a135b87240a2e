/*
 * Parcelable module that carries only templateId through a Parcel. writeToParcel writes that
 * value, the Parcel constructor reads it back, and TemplateCreator serves as CREATOR.
 */
package com.yy.mobile.ui.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvato.core.live.gson.BaseModule;

final class ParcelableTemplate extends BaseModule {
    public static final Parcelable.Creator<ParcelableTemplate> CREATOR = new TemplateCreator();

    public ParcelableTemplate() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This single int is the whole parcelled state, so the read in the Parcel constructor must
        // stay in step with it.
        parcel.writeInt(this.templateId);
    }

    public ParcelableTemplate(Parcel parcel) {
        this();
        this.templateId = parcel.readInt();
    }
}
