package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 用户登录模块通讯协议URI
 * 
 */
public final class LoginUidResponseUri {

	/**
	 * 用户登录模块Uid 请求响应
	 */
	public static final Uint32 UID_RESPONSE_URI = new Uint32(306);
}
