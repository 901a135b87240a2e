/*
 * Decodes the reply to an is-liked query. unmarshall reads uid, resType, resId, status and
 * isLiked, then the extras map, in that order. This puts resType before resId, the reverse of the
 * request's layout. marshall is empty because this message only arrives.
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
 * 查询是否点赞返回
 */
public class IsLikeRsp implements EntProtocol {

    public static final Uint32 SERVICE_ID = LikeService.serviceId;

    public static final Uint32 URI_ID = LikeUri.ISLIKED_RSP;

    //查询者的YYID
    public Uint32 uid;
    // 点赞目标的类型
    public Uint32 resType;
    //被点赞目标的id
    public Int64 resId;
    //查询是否点赞的状态
    public Uint32 status;
    //查询是否点赞的结果 1表示已点赞
    public Uint32 isLiked;
    //扩展字段
    public Map<String, String> extras = new HashMap<String, String>();

    @Override
    public final void marshall(ProtoBuffer pbuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer pbuffer) {
        ProtoReader ph = new ProtoReader(pbuffer.getBytes());
        uid = ph.popUint32();//查询者的uid
        resType = ph.popUint32();//资源类型
        resId = ph.popInt64(); //资源ID
        status = ph.popUint32();// 查询是否点赞的状态
        // LikeCoreImpl treats only the value 1 as liked. A value of 0, or any other value such as
        // 2, is reported to clients as not liked.
        isLiked = ph.popUint32();// 查询是否点赞的结果 1表示已点赞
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
