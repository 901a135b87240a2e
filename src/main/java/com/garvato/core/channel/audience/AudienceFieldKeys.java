/*
 * Uint32 keys into each user map of GetOnlineUserListRsp.userList, read by
 * AudienceCoreImpl.parseOnlineList.
 */
package com.garvato.core.channel.audience;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class AudienceFieldKeys {

	/** 用户ID */
	public static final Uint32 KEY_UID = new Uint32(1);
	/** 用户昵称 */
	public static final Uint32 KEY_NAME = new Uint32(2);
	/**
	 * No AudienceInfo field is filled from this key, so its value is dropped during parsing.
	 */
	public static final Uint32 KEY_RESERVED = new Uint32(3);
	/** 用户贵族等级 */
	public static final Uint32 KEY_NOBLE_LEVEL = new Uint32(4);
	/** 用户守护等级 */
	public static final Uint32 KEY_GUARDIAN_LEVEL = new Uint32(5);
	/** 用户头像索引 */
	public static final Uint32 KEY_PORTRAIT_INDEX = new Uint32(6);
	/** 用户头像URL */
	public static final Uint32 KEY_PORTRAIT_URL = new Uint32(7);
}
