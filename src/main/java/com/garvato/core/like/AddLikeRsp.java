/*
 * Decodes the server's answer to an add-like request. unmarshall reads result, resId, resType and
 * then the extras map from the buffer, in that fixed order. marshall is empty because this message
 * only arrives.
 */
package com.garvato.core.like;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞添加返回
 */
public class AddLikeRsp implements EntProtocol {
	
    public static final Uint32 SERVICE_ID = LikeService.serviceId;

	public static final Uint32 URI_ID = LikeUri.ADD_LIKE_RSP;

	/**
	 *添加结果，0 表示成功
	 */
	public Uint32 result;

	/**
	 *资源ID
	 */
	public Int64 resId;

	/**
	 *资源类型
	 */
	public Uint32 resType;

	/**
	 *扩展字段
	 */
	public Map<String, String> extras = new HashMap<String, String>();

	@Override
	public final void marshall(ProtoBuffer pbuffer) {
	}

	@Override
	public final void unmarshall(ProtoBuffer pbuffer) {
		ProtoReader ph = new ProtoReader(pbuffer.getBytes());
		// LikeCoreImpl.onReceive turns this value into a boolean. A result of 0 gives
		// onAddLikeResult(true), and any other value, such as 5, gives false.
		result = ph.popUint32();
		resId = ph.popInt64(); //资源ID
		resType = ph.popUint32(); //资源类型
		ProtoMapReader.unmarshallMap(ph, extras); // 扩展字段
	}

	@Override
	public final Uint32 getMinType() {
		return URI_ID;
	}

	@Override
	public final Uint32 getMaxType() {
		return SERVICE_ID;
	}

}
