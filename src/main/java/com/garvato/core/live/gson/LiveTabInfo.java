/*
 * Holds one live-page tab, possibly with nested child tabs, and moves it across Android Parcels.
 * Parcel writing and reading walk the same fields in the same order, recursing into subTabs
 * through CREATOR. Equality and hashing use only tabName and id.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LiveTabInfo implements Parcelable {

    public int id;
    public int templateId;
    public String dataCode;
    public String subDataCode;
    public String tabName;
    public int liveCount;
    public String actionUrl;
    public ArrayList<LiveTabInfo> subTabs;
    /**
     * Starts subTabs empty so it is not null right after construction, and the Parcel constructor
     * can fill it in place.
     */
    public LiveTabInfo() {
        subTabs = new ArrayList<LiveTabInfo>();
    }


    public static final Parcelable.Creator<LiveTabInfo> CREATOR = new LiveMenuInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public LiveTabInfo(Parcel in) {
        this();
        // Reads must keep the exact order and types used by writeToParcel; changing one side only
        // shifts every later value.
        id = in.readInt();
        templateId = in.readInt();
        dataCode = in.readString();
        subDataCode = in.readString();
        tabName = in.readString();
        liveCount = in.readInt();
        actionUrl = in.readString();
        in.readTypedList(subTabs, LiveTabInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(templateId);
        dest.writeString(dataCode);
        dest.writeString(subDataCode);
        dest.writeString(tabName);
        dest.writeInt(liveCount);
        dest.writeString(actionUrl);
        dest.writeTypedList(subTabs);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LiveTabInfo)) {
            return false;
        }

        return this.tabName.equals(((LiveTabInfo)o).tabName) && this.id == ((LiveTabInfo) o).id;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields equals compares, so equal tabs hash alike; a null tabName
        // contributes 0.
        return 31 * (tabName != null ? tabName.hashCode() : 0) + id;
    }

    public boolean isHomePage() {
        // An id of -1 marks the home-page tab.
        return this.id == -1;
    }

    @Override
    public String toString() {
        return "[id = " + id + ", dataCode = " + dataCode + ", subDataCode = " +
                subDataCode + ", actionUrl = " + actionUrl + ", moduleName = " + tabName + ", liveCount = " + liveCount + ", subTabs = " + subTabs+"]";
    }
}
