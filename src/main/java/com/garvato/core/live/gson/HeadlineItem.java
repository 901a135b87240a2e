/*
 * Parcelable headline entry with a title, date, thumbnail URL and action link, parcelled as four
 * strings in that order.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public final class HeadlineItem implements Parcelable {
	
	public HeadlineItem() {
		super();
	}
	
	/**
	 * Reads the four strings in the order writeToParcel writes them; a null string is written and
	 * read back as null.
	 */
	public HeadlineItem(Parcel in) {
		title = in.readString();
		date = in.readString();
		thumb = in.readString();
		actionUrl = in.readString();
	}

	/** 标题 */
	public String title;
	
	/** 日期 */
	public String date;
	
	/** 小图的URL */
	public String thumb;
	
	/** 跳转的Action */
	public String actionUrl;
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(date);
		dest.writeString(thumb);
		dest.writeString(actionUrl);
	}
	
	public static final Parcelable.Creator<HeadlineItem> CREATOR = new HeadlineItemCreator();
	
}
