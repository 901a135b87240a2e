/*
 * Asks the like service whether a given user has liked a resource. marshall writes uid, resId,
 * resType and then the extras map into the buffer. Nothing is read back, so unmarshall stays
 * empty.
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
 * 查询是否点赞请求
 */
public class IsLikeReq implements EntProtocol {

	public static final Uint32 SERVICE_ID = LikeService.serviceId;

	public static final Uint32 URI_ID = LikeUri.ISLIKED_REQ;

    /**
     * uid, resId and resType have no default value, unlike in AddLikeReq. marshall relies on the
     * caller setting all three first, as LikeCoreImpl.isLike does.
     */
    public Uint32 uid;
    //被点赞资源id
    public Int64 resId;
    //被点赞资源类型
    public Uint32 resType;

	public Map<String, String> extras = new HashMap<String, String>();

	@Override
	public final void unmarshall(ProtoBuffer pbuffer) {
	}

	@Override
	public final void marshall(ProtoBuffer pbuffer) {
		Marshaller mh = new Marshaller();
        mh.pushUint32(uid);//查询者的uid
		mh.pushInt64(resId); // 被点赞者的唯一ID
		mh.pushUint32(resType); // 被点赞者的资源类型
		ProtoListUtils.marshallMap(mh, extras); // 扩展字段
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
