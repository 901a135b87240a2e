/*
 * Builds the request for one page of anchors a user has subscribed to, which
 * SubscribeCoreImpl.requestSubscribeList fills and sends. encode writes uid, offset and size as
 * 32-bit values in that order, then the extendInfo map; decode reads nothing. The constructor
 * zeroes each number and creates an empty map, so a new object encodes without further setup.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class BookAnchorListReq implements EntProtocol {

    // 用于定位协议结构体的 serviceid 和 cmdid
    public static final Uint32 serviceId = SubscribeConstants.SERVICE_ID;
    /**
     * The reply type BookAnchorListRsp uses SubscribeCmd.UNSUBSCRIBE_REQ as its cmdId, and
     * SubscribeCoreImpl matches replies by that value.
     */
    public static final Uint32 cmdId = SubscribeCmd.SUBSCRIBE_REQ;

    public Uint32 uid;		// 关注用户的uid
    public Uint32 offset; // 拉取订阅主播列表的起始以0为起点，(页面index-1)*页面大小
    public Uint32 size;   // 拉取订阅主播列表大小
    public Map<String, String> extendInfo;
    
    public BookAnchorListReq(){
        this.uid = new Uint32(0);
        this.offset = new Uint32(0);
        this.size = new Uint32(0);
        this.extendInfo = new HashMap();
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
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(uid);
        marshaller.pushUint32(offset);
        marshaller.pushUint32(size);
        ProtoListUtils.writeStringMap(marshaller,extendInfo);
        byte[] data = marshaller.marshall();
        out.setBytes(data);
    }

    @Override
    public void decode(ProtoBuffer in) {

    }

    @Override
    public String toString() {
        return "BookAnchorListInfoReq{" +
                "uid=" + uid +
                ", offset=" + offset +
                ", size=" + size +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
