/*
 * Parcelable module that holds a list of banners plus the inherited id and templateId, written and
 * read in one fixed order: id, templateId, then the typed banner list. Equality and hash code
 * depend only on the banner list, so two modules with different ids but equal banners compare
 * equal and hash alike.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BannerModule extends BaseModule {
    public static final Parcelable.Creator<BannerModule> CREATOR = new BannerModuleCreator();
    public List<BannerInfo> banners = new ArrayList<BannerInfo>();

    public BannerModule() {
        banners = new ArrayList<BannerInfo>();
    }

    /**
     * Calls this() first so banners is a non-null list before readTypedList fills it; each read
     * here must mirror the write order in writeToParcel, or later fields are misread.
     */
    public BannerModule(Parcel parcel) {
        this();
        id = parcel.readInt();
        templateId = parcel.readInt();
        parcel.readTypedList(banners, BannerInfo.CREATOR);
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            BannerModule bannerModule = (BannerModule) obj;
            if (banners != null) {
                z = banners.equals(bannerModule.banners);
            } else if (bannerModule.banners != null) {
                z = false;
            }
        }
        return z;
    }

    public int hashCode() {
        return banners != null ? banners.hashCode() : 0;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeInt(templateId);
        parcel.writeTypedList(banners);
    }
}
