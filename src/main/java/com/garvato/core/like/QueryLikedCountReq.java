/*
 * Asks the like service how many likes a resource has. resId and resType default to zero, and
 * marshall writes them, followed by the extras map, in that order. unmarshall is empty because
 * this message is only sent. LikeCoreImpl.QueryLikedCount fills both ids before sending.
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
 * 请求查询被点赞数
 */
public class QueryLikedCountReq implements EntProtocol {

    /**
     * getMaxType returns this service number and getMinType returns this message's URI.
     */
    public static final Uint32 SERVICE_ID = LikeService.serviceId;

    public static final Uint32 URI_ID = LikeUri.LIKED_COUNT_REQ;

    /**
     * 被点赞对象的唯一ID
     */
    public Int64 resId = new Int64(0);

    /**
     *资源类型
     */
    public Uint32 resType = new Uint32(0);

    public Map<String, String> extras = new HashMap<String, String>();

    @Override
    public final void unmarshall(ProtoBuffer pbuffer) {
    }

    @Override
    public final void marshall(ProtoBuffer pbuffer) {
        Marshaller mh = new Marshaller();
        mh.pushInt64(resId); // 被点赞对象的资源ID
        mh.pushUint32(resType); // 被点赞对象的资源类型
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
