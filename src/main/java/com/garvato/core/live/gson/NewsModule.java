/*
 * Parcelable news module combining a module name, an optional ShowInfo, headline and news lists,
 * an action link, a list of live items, and a more-lives count with its link. The Parcel
 * constructor reads in exactly the order writeToParcel writes, mixing ints, strings, one nested
 * Parcelable and three typed lists. A change to either method must be made to the other at the
 * same position.
 */
package com.garvato.core.live.gson;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class NewsModule extends BaseModule {

	public NewsModule() {
		headline = new ArrayList<HeadlineItem>();
		news = new ArrayList<NewsItem>();
		livesList = new ArrayList<ModuleLiveItem>();
		
	}
	
	/**
	 * this() creates the three lists that the readTypedList calls below fill in place.
	 */
	public NewsModule(Parcel in) {
	    this();
		id = in.readInt();
		templateId = in.readInt();
		moduleName = in.readString();
		// readParcelable needs this class loader to resolve the class name that writeParcelable
		// stored; a null show is written and read back as null.
		show = in.readParcelable(ShowInfo.class.getClassLoader());
		
		in.readTypedList(headline, HeadlineItem.CREATOR);
		in.readTypedList(news, NewsItem.CREATOR);

		actionUrl = in.readString();
		
		in.readTypedList(livesList, ModuleLiveItem.CREATOR);
		
		moreLives = in.readInt();
		moreLivesActionUrl = in.readString();
	}

	public String moduleName;

	/**
	 * 小图
	 */
	public ShowInfo show;
	
	/** 头条列表 */
	public List<HeadlineItem> headline = new ArrayList<HeadlineItem>();
	
	/** 新闻列表 */
	public List<NewsItem> news = new ArrayList<NewsItem>();
	
	/** 大图点击后跳转的Action */
	public String actionUrl;

	/** 大图下方的直播列表 */
	public List<ModuleLiveItem> livesList = new ArrayList<ModuleLiveItem>();
	
	/** 底部更多的数目 */
	public int moreLives;
	
	/** 更多的跳转链接 */
	public String moreLivesActionUrl;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(templateId);
		dest.writeString(moduleName);
		dest.writeParcelable(show, flags);
		
		dest.writeTypedList(headline);
		dest.writeTypedList(news);
		dest.writeString(actionUrl);
		dest.writeTypedList(livesList);
		dest.writeInt(moreLives);
		dest.writeString(moreLivesActionUrl);
	}

	public static final Parcelable.Creator<NewsModule> CREATOR = new NewsModuleCreator();
}
