/*
 * Parcelable small-image entry holding a thumbnail URL and its click action, parcelled as two
 * strings, thumb then actionUrl.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShowInfo implements Parcelable {
	
	public ShowInfo() {
		super();
	}
	
	/**
	 * Must read thumb before actionUrl to mirror writeToParcel.
	 */
	public ShowInfo(Parcel in) {
		thumb = in.readString();
		actionUrl = in.readString();
	}

	/** 小图的URL */
	public String thumb;
	
	/** 小图点击后跳转的Action */
	public String actionUrl;
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(thumb);
		dest.writeString(actionUrl);
	}
	
	public static final Parcelable.Creator<ShowInfo> CREATOR = new ShowInfoCreator();

}
