/*
 * Parcelable live room record with ids, title, image, timing, viewer count and type fields. The
 * Parcel constructor and writeToParcel share one field order. Identity is the pair sid and ssid:
 * equals and hashCode ignore every other field, so two records for the same pair are equal even if
 * their names or viewer counts differ.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播房间信息
 */
public class LiveInfo implements Parcelable {

	public LiveInfo() {
		super();
	}
	
	public LiveInfo(Parcel in) {
		sid = in.readLong();
		ssid = in.readLong();
		thumb = in.readString();
		liveId = in.readLong();
		liveName = in.readString();
		liveTime = in.readLong();
		start = in.readLong();
		users = in.readInt();
		navId = in.readInt();
		liveType = in.readInt();
		specificRecommend = in.readInt();
	}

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
	 * 主播id
	 */
	public long liveId;
	
	/**
	 * 频道id
	 */
	public int navId;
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
	
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(sid);
		dest.writeLong(ssid);
		dest.writeString(thumb);
		dest.writeLong(liveId);
		dest.writeString(liveName);
		dest.writeLong(liveTime);
		dest.writeLong(start);
		dest.writeInt(users);
		dest.writeInt(navId);
		dest.writeInt(liveType);
		dest.writeInt(specificRecommend);
	}
	
	public static final Parcelable.Creator<LiveInfo> CREATOR = new LiveInfoCreator();

	/**
	 * return [sid = %s, ssid = %s, liveName = %s]";
	 */
	@Override
	public String toString() {
		return "[sid = " + sid + ", ssid = " + ssid + ", liveName = " + liveName + "]";
	}

	/**
	 * Only liveType 1 counts as video; 0 or any other value returns false.
	 */
	public boolean isVideo() {
		return liveType == 1;
	}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LiveInfo liveInfo = (LiveInfo) o;
        if (sid != liveInfo.sid) return false;

        return ssid == liveInfo.ssid;
    }

    @Override
    public int hashCode() {
        // Folds each long into an int by XOR of its high and low halves, then combines the two
        // with factor 31; for sid 5 and ssid 7 the result is 5 * 31 + 7 = 162.
        int result = (int) (sid ^ (sid >>> 32));
        result = 31 * result + (int) (ssid ^ (ssid >>> 32));
        return result;
    }
}
