package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * This request's min type is 203 (SubscribeCmd.SUBSCRIBE_RSP), answered by QuerySubscribeNumRsp's
 * 204. The name of a constant does not describe its role, so check the value, not the name.
 */
public class QuerySubscribeNumReq implements EntProtocol {

    public static final Uint32 serviceId = SubscribeConstants.SERVICE_ID;
    public static final Uint32 cmdId = SubscribeCmd.SUBSCRIBE_RSP;

    public Uint32 uid;
    public Map<String, String> extendInfo; // 扩展字段

    public QuerySubscribeNumReq() {
        uid = new Uint32(0);
        extendInfo = new HashMap();
    }
    @Override
    public Uint32 getMaxType() {
        return this.serviceId;
    }

    @Override
    public Uint32 getMinType() {
        return this.cmdId;
    }

    /**
     * The layout is uid, then the string map.
     */
    @Override
    public void encode(ProtoBuffer out) {
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(uid);
        ProtoListUtils.writeStringMap(marshaller, extendInfo);
        byte[] data = marshaller.marshall();
        out.setBytes(data);
    }

    @Override
    public void decode(ProtoBuffer in) {

    }
}
