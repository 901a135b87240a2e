/*
 * Navigation group with an id and two TabInfo lists, tabs and specTabs. It compares by value and
 * travels through a Parcel.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TabNavigation implements Parcelable {

    public int navId;

    public List<TabInfo> tabs;

    public List<TabInfo> specTabs;

    /**
     * Both lists start empty and non-null, and the Parcel constructor reads into these same lists.
     */
    public TabNavigation() {
        tabs = new ArrayList<TabInfo>();
        specTabs = new ArrayList<TabInfo>();
    }

    public TabNavigation(Parcel in) {
        this();

        this.navId = in.readInt();
        // tabs must be read before specTabs to match writeToParcel, or each list would receive the
        // items of the other.
        in.readTypedList(this.tabs, TabInfo.CREATOR);
        in.readTypedList(this.specTabs, TabInfo.CREATOR);

    }

    /**
     * Two objects are equal only when they have the same class, the same navId and element-wise
     * equal tabs and specTabs lists.
     */
    @Override  
    public boolean equals(Object o) {  
        if (this == o) return true;  
        if (o == null || getClass() != o.getClass()) return false;  
  
        TabNavigation that = (TabNavigation) o;  
  
        if (navId != that.navId) return false;  
        if (specTabs != null ? !specTabs.equals(that.specTabs) : that.specTabs != null) return false;
        if (tabs != null ? !tabs.equals(that.tabs) : that.tabs != null) return false;
 
        return true;  
    } 
    
    @Override  
    public int hashCode() {  
        // Example: navId 4 with both lists empty gives 4, then 31*4+1 = 125, then 31*125+1 = 3876.
        int result = navId;  
        result = 31 * result + (tabs != null ? tabs.hashCode() : 0);
        result = 31 * result + (specTabs != null ? specTabs.hashCode() : 0);
  
        return result;  
    }  
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.navId);
        dest.writeTypedList(this.tabs);
        dest.writeTypedList(this.specTabs);
	}

    @Override
    public String toString() {
        return new StringBuilder().append("[ ")
                .append("navId").append(" = ").append(navId).append(", ")
                .append("tabs").append(" = ").append(tabs).append(",")
                .append("specTabs").append(" = ").append(specTabs)
                .append(" ]").toString();

    }

    public static final Creator<TabNavigation> CREATOR = new TabNavigationCreator();
}
