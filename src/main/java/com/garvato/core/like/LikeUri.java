/*
 * Defines the URI ids of the like messages, with each request's id followed by its response's id.
 * LikeCoreImpl.onReceive dispatches on the three response values.
 */
package com.garvato.core.like;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 点赞添加，查询协议
 */
public final class LikeUri {

	//点赞添加
	public static final Uint32 ADD_LIKE_REQ = new Uint32(51);
	public static final Uint32 ADD_LIKE_RSP = new Uint32(52);

	//查询是否已经点赞
	public static final Uint32 ISLIKED_REQ = new Uint32(53);
	public static final Uint32 ISLIKED_RSP = new Uint32(54);

    //查询点赞数
    public static final Uint32 LIKED_COUNT_REQ = new Uint32(55);
    public static final Uint32 LIKED_COUNT_RSP = new Uint32(56);
}
