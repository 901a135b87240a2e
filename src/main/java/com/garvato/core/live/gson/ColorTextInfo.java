/*
 * Parcelable text entry with an id, content, click link and color type, written and read as id,
 * actionUrl, content, then colorType.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

public class ColorTextInfo implements Parcelable {

	public ColorTextInfo() {

	}

	/**
	 * Reads actionUrl before content to match writeToParcel; swapping the two reads would put each
	 * string into the other field.
	 */
	public ColorTextInfo(Parcel in) {
		id = in.readInt();
		actionUrl = in.readString();
		content = in.readString();
		colorType = in.readInt();
	}

	/**
	 * 信息ID
	 */
	public int id;

	/**
	 * 内容
	 */
	public String content;
	/**
	 * 点击后跳转的链接
	 */
	public String actionUrl;
	/**
	 * 颜色类型
	 */
	public int colorType;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(actionUrl);
		dest.writeString(content);
		dest.writeInt(colorType);
	}

	public static final Parcelable.Creator<ColorTextInfo> CREATOR = new ColorTextInfoCreator();

	/**
	 * return [id = %s, actionUrl = %s, content = %s, colorType = %s]"
	 */
	@Override
	public String toString() {
		return "[id = " + id + ", actionUrl = " + actionUrl + ", content = " + content
				+ ", colorType = " + colorType + "]";
	}

}
