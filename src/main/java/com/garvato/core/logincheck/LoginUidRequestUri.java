package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 用户登录模块通讯协议URI
 * 
 */
public final class LoginUidRequestUri {
	/**
	 * 用户登录模块Uid 请求上来 
	 */
	public static final Uint32 UID_REQUEST_URI = new Uint32(3110);
}
