/*
 * Tab tree node in which each TabInfo can hold child TabInfo objects. The whole tree goes through
 * a Parcel and compares by value, recursing into the children.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TabInfo implements Parcelable {

    public int tabId;

    public String tabName;

    public String actionUrl;

    public boolean defaultOpen;

    public List<TabInfo> subTabs;

    /**
     * subTabs starts as an empty list so that the Parcel constructor can read children into it.
     */
    public TabInfo() {
        subTabs = new ArrayList<TabInfo>();
    }

    public TabInfo(Parcel in) {
        this();

        this.tabId = in.readInt();
        this.tabName = in.readString();
        this.actionUrl = in.readString();
        // writeToParcel stores this as 1 or 0, and any non-zero int reads back as true.
        this.defaultOpen = in.readInt() != 0;
        // Reads nested tabs through the same CREATOR, so a tree of any depth is rebuilt in the
        // order it was written.
        in.readTypedList(this.subTabs, TabInfo.CREATOR);
    }

    @Override
    public String toString() {
        return new StringBuilder().append("[ ")
                .append("tabId").append(" = ").append(tabId).append(", ")
                .append("tabName").append(" = ").append(tabName).append(", ")
                .append("actionUrl").append(" = ").append(actionUrl).append(", ")
                .append("subTabs").append(" = ").append(subTabs)
                .append("]").toString();
    }

    @Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tabId);
        dest.writeString(this.tabName);
        dest.writeString(this.actionUrl);
        dest.writeInt(this.defaultOpen ? 1 : 0);
        dest.writeTypedList(this.subTabs);
	}

    /**
     * defaultOpen takes no part in equality or hashCode, so two tabs that differ only in that flag
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        TabInfo tabInfo = (TabInfo) o;

        if (tabId != tabInfo.tabId) return false;

        if (actionUrl != null ? !actionUrl.equals(tabInfo.actionUrl) : tabInfo.actionUrl != null) return false;

        // List equality calls equals on each child, so the comparison walks the whole subtree.
        if (subTabs != null ? !subTabs.equals(tabInfo.subTabs) : tabInfo.subTabs != null) return false;

        if (tabName != null ? !tabName.equals(tabInfo.tabName) : tabInfo.tabName != null) return false;
        return true;
    } 
    
    @Override  
    public int hashCode() {  
        // Example: tabId 3 with null tabName and actionUrl and an empty subTabs list gives 3, then
        // 93, then 2883, then 31*2883+1 = 89374.
        int result = tabId;
        result = 31 * result + (tabName != null ? tabName.hashCode() : 0);
        result = 31 * result + (actionUrl != null ? actionUrl.hashCode() : 0);
        result = 31 * result + (subTabs != null ? subTabs.hashCode() : 0);

        return result;  
    }  
    
    public static final Creator<TabInfo> CREATOR = new TabInfoCreator();
}
