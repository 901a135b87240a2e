/*
 * Parcelable channel module: a named block with intro text, images, an action link and a list of
 * live items, plus static helpers that map a list position to display values. Fields are written
 * and read in one fixed order, with templateId placed between intro and actionUrl. Equality and
 * hash code use only the live item list, so the name, images and ids do not affect them.
 */
package com.garvato.core.live.gson;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelModule extends BaseModule {

	public ChannelModule() {
		liveList = new ArrayList<ModuleLiveItem>();
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; this() must run first so
	 * liveList exists for readTypedList.
	 */
	public ChannelModule(Parcel in) {
		this();
		id = in.readInt();
		moduleName = in.readString();
		introTitle = in.readString();
		intro = in.readString();
		templateId = in.readInt();
		actionUrl = in.readString();
		thumb = in.readString();
		tagThumb = in.readString();
		in.readTypedList(liveList, ModuleLiveItem.CREATOR);
	}

	/**
	 * 点击后跳转的链接
	 */
	public String actionUrl;

	/**
	 * 直播房间列表项
	 */
	public List<ModuleLiveItem> liveList = new ArrayList<ModuleLiveItem>();
	/**
	 * 模块名称
	 */
	public String moduleName;
	/**
	 * 推荐语
	 */
	public String intro;
	/**
	 * 大的推荐语图片 URL
	 */
	public String thumb;
	/**
	 * 推荐语标题
	 */
	public String introTitle;
	/**
	 * 新运营位标签图片
	 */
	public String tagThumb;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(moduleName);
		dest.writeString(introTitle);
		dest.writeString(intro);
		dest.writeInt(templateId);
		dest.writeString(actionUrl);
		dest.writeString(thumb);
		dest.writeString(tagThumb);
		dest.writeTypedList(liveList);
	}

	public static final Parcelable.Creator<ChannelModule> CREATOR = new ChannelModuleCreator();

	/**
	 * return "[moduleName = %s, liveList = %s]"
	 */
	@Override
	public String toString() {
		return "[moduleName = " + moduleName + ", liveList = " + liveList + "]";
	}

	/**
	 * Ignores position and always returns 0.
	 */
	public static int getIconDrawable(int position) {
		return 0;
	}

	/**
	 * Ignores position and always returns opaque white, since Color.rgb sets alpha to 255.
	 */
	public static int getBackground(int position) {
		return Color.rgb(255, 255, 255);
	}

	/**
	 * Positions 1, 2 and 3 each get their own color; any other value, including 0 or a negative
	 * number, falls back to rgb(33, 170, 255).
	 */
	public static int getTextColor(int position) {
		return position == 1 ? Color.rgb(253, 157, 66) : position == 2 ? Color.rgb(26, 213, 94)
				: position == 3 ? Color.rgb(253, 124, 203) : Color.rgb(33, 170, 255);
	}

	@Override
	public boolean equals(Object o) {
		// Unlike hashCode, a null liveList on either side makes two distinct objects unequal, even
		// when both lists are null.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ChannelModule that = (ChannelModule) o;
		
		// both live lists must hold the same items in the same order.
		if (liveList == null || that.liveList == null 
		    || !liveList.equals(that.liveList)) {
		  return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
		return liveList != null ? liveList.hashCode() : 0;
	}

}
