/*
 * Decodes the reply to QuerySubscribeNumReq, the number of users subscribed to a given uid. decode
 * reads resultCode, uid and subscribeNum as 32-bit values, then the extendInfo map, in that order;
 * encode writes nothing. SubscribeCoreImpl.onReceive matches it by cmdId and passes uid and
 * subscribeNum to onQuerySubscribeNumResult.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class QuerySubscribeNumRsp implements EntProtocol {
    // 用于定位协议结构体的 serviceid 和 cmdid
    public static final Uint32 serviceId = SubscribeConstants.SERVICE_ID;
    public static final Uint32 cmdId = SubscribeCmd.UNSUBSCRIBE_RSP;

    public Uint32 resultCode; //结果代码
    public Uint32 uid;
    public Uint32 subscribeNum; // 订阅用户数量
    public Map<String, String> extendInfo; // 扩展字段

    /**
     * Every field gets a value here, so a reply read before decode reports zeros and an empty map.
     */
    public QuerySubscribeNumRsp() {
        resultCode = new Uint32(0);
        uid = new Uint32(0);
        subscribeNum = new Uint32(0);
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

    @Override
    public void encode(ProtoBuffer out) {

    }

    @Override
    public void decode(ProtoBuffer in) {
        ProtoReader protoReader = new ProtoReader(in.getBytes());
        resultCode = protoReader.popUint32();
        uid = protoReader.popUint32();
        subscribeNum = protoReader.popUint32();
        ProtoMapReader.readStringMap(protoReader, extendInfo);
    }
}
