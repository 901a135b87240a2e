/*
 * Parcelable news entry with a title, date and action link, parcelled as three strings in that
 * order.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public final class NewsItem implements Parcelable {
	
	public NewsItem() {
		super();
	}
	
	/**
	 * Reads title, date, actionUrl in writeToParcel's order; any new field must be added at the
	 * same spot in both methods.
	 */
	public NewsItem(Parcel in) {
		title = in.readString();
		date = in.readString();
		actionUrl = in.readString();
	}

	/** 标题 */
	public String title;
	
	/** 日期 */
	public String date;
	
	/** 跳转的Action */
	public String actionUrl;
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(date);
		dest.writeString(actionUrl);
	}
	
	public static final Parcelable.Creator<NewsItem> CREATOR = new NewsItemCreator();
	
}
