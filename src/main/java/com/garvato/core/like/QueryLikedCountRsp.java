/*
 * Decodes the reply that carries a resource's like count. unmarshall reads uid, resId, likedCount
 * and a Uint32 named extras, then a string map into extrasMap. marshall is empty because this
 * message only arrives.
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
 * 请求查询被点赞数的返回
 */
public class QueryLikedCountRsp implements EntProtocol {

    public static final Uint32 SERVICE_ID = LikeService.serviceId;

    public static final Uint32 URI_ID = LikeUri.LIKED_COUNT_RSP;

    public Uint32 uid;
    // 点赞目标的id
    public Int64 resId;
    // 被点赞的数量
    public Uint32 likedCount;
    /**
     * LikeCoreImpl forwards this numeric extras as the last argument of onQueryLikedCountResult.
     * The string pairs land separately in extrasMap.
     */
    public Uint32 extras;
    //扩展字段
    public Map<String, String> extrasMap = new HashMap<String, String>();

    @Override
    public final void marshall(ProtoBuffer pbuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer pbuffer) {
        ProtoReader ph = new ProtoReader(pbuffer.getBytes());
        uid = ph.popUint32(); //　uid
        resId = ph.popInt64(); //资源ID
        // likedCount is read as an unsigned 32-bit value and reaches clients as a long through
        // longValue.
        likedCount = ph.popUint32();// 点赞的结果数量
        extras = ph.popUint32();
        ProtoMapReader.unmarshallMap(ph, extrasMap); // 扩展字段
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
