/*
 * Holds one user's profile as ProfileImpl builds it from the string map of a profile response; the
 * string constants are the keys of that map.
 */
package com.garvato.core.profile;

import java.io.Serializable;

public class EntUserInfo implements Serializable {
	public static final String USER_ID = "uid";
	public static final String USERINFO_BRIEF = "brief";
	public static final String VIDEO = "video";
	public static final String USERINFO_ENT_LEVEL = "entLevel";
	public static final String USERINFO_ANCHOR_LEVEL = "anchorLevel";
	public static final String USERINFO_ANCHOR_CUR_VALUE = "acrCurrent";
	public static final String USERINFO_ANCHOR_NEXT_VALUE = "acrNext";
	public static final String USERINFO_ENT_CUR_VALUE = "entCurrent";
	public static final String USERINFO_ENT_NEXT_VALUE = "entNext";
	public static final String USERINFO_TYPE = "type";
	public static final String USERINFO_LIVING_TOPCHID = "topCid";
	public static final String USERINFO_LIVING_SUBCHID = "subCid";
	public static final String USERINFO_ROOMID = "roomid";
	public static final String USERINFO_ANCHOR_NAME = "anchorName";
	public static final String USERINFO_ANCHOR_ISLIVING = "isliving";
	public static final String USERINFO_SIGNED_CH = "signch";
	public static final String USERINFO_MY_FLLOW_NUM = "follows";

	/**
	 * Set to 1 only when the response's living flag is the string "1", otherwise 0.
	 */
	public int isLiving;
	public long uid;
	public String artName;
	public String nickName;
	public String signCh;
	public String videoUrl;
	public String artIntroduce;
	public int gender;

	public int currentLv;
	public int nextLv;
	public int level;
	public int anthorLv;
	public int anthorCurrentLv;
	public int anthorNextLv;
	public long topId; // 正在直播频道的topId
	public long subId; // 正在直播频道的subId
	public long roomId; //正在直播的房间的cid

	/**
	 * Set to 1 when the response's userType is 1, else 0.
	 */
	public int userType;
	public int careNum; // 关注数
	
	/**
	 * Starts the text fields as empty strings, but ProfileImpl assigns brief, video, anchor name
	 * and signed channel straight from the map, so a missing key leaves those null. Only the
	 * numeric fields, which are parsed conditionally, keep these defaults.
	 */
	public EntUserInfo() {
		gender = 0;
		artName = "";
		nickName = "";
		signCh = "";
		videoUrl = "";
		artIntroduce = "";
		topId = 0;
		subId = 0;
		roomId = 0;
	}
}
