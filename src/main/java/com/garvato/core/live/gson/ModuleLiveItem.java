/*
 * Parcelable live room entry held in the module lists, shaped like LiveInfo but with navId as a
 * String and two extra ints, moduleId and position. Parcel reading and writing share one field
 * order ending in moduleId and position. Equals and hashCode use only sid and ssid.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class ModuleLiveItem implements Parcelable {

	public ModuleLiveItem() {

	}

	/**
	 * Package-private, so code outside this package builds instances from a parcel through
	 * CREATOR; navId is read with readString, so this format differs from LiveInfo's at that slot.
	 */
	ModuleLiveItem(Parcel in) {
		sid = in.readLong();
		ssid = in.readLong();
		thumb = in.readString();
		liveId = in.readLong();
		liveName = in.readString();
		liveTime = in.readLong();
		start = in.readLong();
		users = in.readInt();
		navId = in.readString();
		liveType = in.readInt();
		specificRecommend = in.readInt();
		moduleId = in.readInt();
		position = in.readInt();

	}

	public long liveId;
	/**
	 * 1 - 视频直播
	 */
	public int liveType;
	/**
	 * 直播间标题
	 */
	public String liveName;
	/**
	 * 是否为特殊推荐直播
	 */
	public int specificRecommend;
	/**
	 * 频道id
	 */
	public String navId;
	/**
	 * 直播间展示图
	 */
	public String thumb;
	/**
	 * 直播开始时间
	 */
	public long start;

	public long liveTime;

	public long sid;

	public long ssid;

	public int users;

	public int moduleId;

	/** 在模块中的位置 */
	public int position;

	/**
	 * Only liveType 1 is video; every other value returns false.
	 */
	public boolean isVideo() {
		return liveType == 1;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(sid);
		dest.writeLong(ssid);
		dest.writeString(thumb);
		dest.writeLong(liveId);
		dest.writeString(liveName);
		dest.writeLong(liveTime);
		dest.writeLong(start);
		dest.writeInt(users);
		dest.writeString(navId);
		dest.writeInt(liveType);
		dest.writeInt(specificRecommend);
		dest.writeInt(moduleId);
		dest.writeInt(position);
	}

	public static final Parcelable.Creator<ModuleLiveItem> CREATOR = new ModuleLiveItemCreator();

	/**
	 * return "[liveName = %s ]"
	 */
	@Override
	public String toString() {
		return "[liveName = " + liveName + " ]";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ModuleLiveItem that = (ModuleLiveItem) o;
		if (sid != that.sid) return false;

		return ssid == that.ssid;
	}

	@Override
	public int hashCode() {
		// Same fold as LiveInfo: sid 1 and ssid 2 give 1 * 31 + 2 = 33, and items that differ only
		// in name or position hash alike.
		int result = (int) (sid ^ (sid >>> 32));
		result = 31 * result + (int) (ssid ^ (ssid >>> 32));
		return result;
	}

}
