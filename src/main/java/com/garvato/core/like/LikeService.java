/*
 * Holds the service id that every like request and response returns from getMaxType.
 */
package com.garvato.core.like;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class LikeService {

	 /** 服务号 */
	 public static final Uint32 serviceId = new Uint32(3110);
}
