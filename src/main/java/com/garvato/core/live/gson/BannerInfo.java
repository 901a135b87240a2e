/*
 * Banner value type that compares by id, actionUrl and thumb and can be sent through an Android
 * Parcel.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Banner信息类。
 */
public class BannerInfo implements Parcelable{

	public int id;

	public String actionUrl;

	public String thumb;

	
	public static final String SID = "sid";
	public static final String SSID = "ssid";
	public static final String UICODE = "uicode";
	public static final String TYPE = "type";
	public static final String ACTIONURL = "actionUrl";
	public static final String THUMB = "thumb";
	
	 /**
	  * Equality needs the exact same class and null-safe matches of id, actionUrl and thumb, which
	  * are the fields hashCode uses.
	  */
	 @Override  
	    public boolean equals(Object o) {  
	        if (this == o) return true;  
	        if (o == null || getClass() != o.getClass()) return false;  
	  
	        BannerInfo that = (BannerInfo) o;  
	  
	        if (id != that.id) return false;  
	        if (actionUrl != null ? !actionUrl.equals(that.actionUrl) : that.actionUrl != null) return false;
	        if (thumb != null ? !thumb.equals(that.thumb) : that.thumb != null) return false;
	        return true;  
	        
	    }
	 
	@Override  
	public int hashCode() {
		// Example: id 2 with null actionUrl and thumb gives 2, then 62, then 1922.
		int result = id;
		result = 31 * result + (actionUrl != null ? actionUrl.hashCode() : 0);
		result = 31 * result + (thumb != null ? thumb.hashCode() : 0);
	        return result;  
	}
	
	@Override
	public String toString() {
		// Starts with Object.toString, so the text shows the class name and the hex of the
		// overridden hashCode before the fields.
		StringBuilder stringBuilder = new StringBuilder(super.toString());
		stringBuilder.append(", BannerInfo : [ id = ").append(id)
					.append(", actionUrl = ").append(actionUrl)
					.append(", thumb = ").append(thumb)
					.append("] ");
		return stringBuilder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order id, actionUrl, thumb must match the reads in the Parcel constructor, or
		// the fields come back swapped.
		dest.writeInt(id);
		dest.writeString(actionUrl);
		dest.writeString(thumb);
	}

	public static final Creator<BannerInfo> CREATOR = new BannerCreator();

	public BannerInfo() {

	}

	public BannerInfo(Parcel in) {
		id = in.readInt();
		actionUrl = in.readString();
		thumb = in.readString();
	}
}
