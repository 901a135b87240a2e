/*
 * Parcelable page of live rooms with a page number and an int last-page flag, parcelled as
 * isLastPage, page, then the typed LiveInfo list.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class LivePage implements Parcelable {

	public LivePage() {
		liveList = new ArrayList<LiveInfo>();
	}
	
	public LivePage(Parcel in) {
	    this();
		isLastPage = in.readInt();
		page = in.readInt();
		
		in.readTypedList(liveList, LiveInfo.CREATOR);
	}

	/**
	 * 当前页是否为最后一页 (0(false)-否 1(true)-是)
	 */
	public int isLastPage;
	
	/**
	 * 直播列表项
	 */
	public ArrayList<LiveInfo> liveList = new ArrayList<LiveInfo>();
	
	/**
	 * 当前页数
	 */
	public int page;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(isLastPage);
		dest.writeInt(page);
		dest.writeTypedList(liveList);
	}

	public static final Parcelable.Creator<LivePage> CREATOR = new LivePageCreator();

	/**
	 * return [ isLastPage = %s, liveList = %s, page = %s]
	 */
	@Override
	public String toString() {
		return "[ isLastPage = " + isLastPage + ", liveList = " + liveList + ", page = " + page
				+ "]";
	}
	
	/**
	 * True only when page equals 1; a page value of 0 is not treated as first.
	 */
	public final boolean isFirstPage() {
		return page == 1;
	}
	
	/**
	 * Only the value 1 means last; 0 or any other number, such as 2, returns false.
	 */
	public final boolean isLastPage() {
		return isLastPage == 1;
	}

}
