/*
 * Parcelable recommend module with a name, intro text, images, an action link and a list of live
 * items. The parcel holds id, moduleName, introTitle, intro, actionUrl, thumb and tagThumb,
 * followed by the typed live list.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecommendModule extends BaseModule {

	public RecommendModule() {
		liveList = new ArrayList<ModuleLiveItem>();
	}

	/**
	 * Must call this() before readTypedList so liveList is a non-null list; the reads below track
	 * writeToParcel field by field, so any reordering corrupts the rest.
	 */
	public RecommendModule(Parcel in) {
		this();
		id = in.readInt();
		moduleName = in.readString();
		introTitle = in.readString();
		intro = in.readString();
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
		dest.writeString(actionUrl);
		dest.writeString(thumb);
		dest.writeString(tagThumb);
		dest.writeTypedList(liveList);
	}

	public static final Parcelable.Creator<RecommendModule> CREATOR = new RecommendModuleCreator();

}
