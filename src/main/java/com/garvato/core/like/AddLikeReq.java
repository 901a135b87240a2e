/*
 * Carries an add-like request for one resource. The caller fills resId and resType, and marshall
 * writes them, followed by the extras map, into the ProtoBuffer. unmarshall is empty because this
 * message is only sent.
 */
package com.garvato.core.like;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞添加请求
 */
public class AddLikeReq implements EntProtocol {
    public static final Uint32 SERVICE_ID = LikeService.serviceId;

	public static final Uint32 URI_ID = LikeUri.ADD_LIKE_REQ;

	/**
	 * 被点赞对象的唯一ID
	 */
	public Int64 resId = new Int64(0);

	/**
	 *点赞对象的资源类型
	 */
	public Uint32 resType = new Uint32(0);

	public Map<String, String> extras = new HashMap<String, String>();

	@Override
	public final void unmarshall(ProtoBuffer pbuffer) {
	}

	@Override
	public final void marshall(ProtoBuffer pbuffer) {
		Marshaller mh = new Marshaller();
		mh.pushInt64(resId); // 被点赞对象的唯一ID
		mh.pushUint32(resType); // 被点赞对象的资源类型
		// Extras are written last, after the two fixed fields. The receiving side reads fields in
		// this same order, so any new field must keep this sequence in step.
		ProtoListUtils.marshallMap(mh, extras);
		pbuffer.setBytes(mh.toBytes());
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
