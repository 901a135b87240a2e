/*
 * Decodes the reply listing a user's subscribed anchors, one page at a time. decode reads
 * resultCode, uid, offset and size, then a list of maps from Uint32 keys to strings into
 * anchorList, then endFlag and the extendInfo map, in that wire order; encode writes nothing.
 * SubscribeCoreImpl.onReceive turns anchorList into SubscribeInfo objects using the keys in
 * AnchorListItemKey.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookAnchorListRsp implements EntProtocol{

    // 用于定位协议结构体的 serviceid 和 cmdid
    public static final Uint32 serviceId = SubscribeConstants.SERVICE_ID;
    /**
     * onReceive selects this reply type when the incoming min type equals this cmdId.
     */
    public static final Uint32 cmdId = SubscribeCmd.UNSUBSCRIBE_REQ;

    /**
     * endFlag equal to 1 marks the last page and 2 means more pages follow. The constructor's 0 is
     * neither, and onReceive treats any value other than 1 as not last.
     */
    public static final Uint32 END_FLAG_YES = new Uint32(1);
    public static final Uint32 END_FLAG_NO = new Uint32(2);

    public Uint32 resultCode;
    public Uint32 uid;		// 关注用户的uid
    public Uint32 offset; // 拉取订阅主播列表的起始以0为起点，(页面index-1)*页面大小
    public Uint32 size;   // 拉取订阅主播列表大小
    public List<Map<Uint32, String>> anchorList;	    //主播列表
    public Uint32 endFlag;  //是否最后一页
    public Map<String, String> extendInfo;	//扩展字段

    public BookAnchorListRsp(){
        this.resultCode = new Uint32(0);
        this.uid = new Uint32(0);
        this.offset = new Uint32(0);
        this.size = new Uint32(0);
        this.anchorList = new ArrayList<>();
        this.endFlag = new Uint32(0);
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

    }

    @Override
    public void decode(ProtoBuffer in) {
        ProtoReader proto = new ProtoReader(in.getBytes());
        resultCode = proto.popUint32();
        uid = proto.popUint32();
        offset = proto.popUint32();
        size = proto.popUint32();
        ProtoMapReader.readUint32StringMapList(proto,this.anchorList);
        endFlag = proto.popUint32();
        ProtoMapReader.readStringMap(proto,extendInfo);

    }

    @Override
    public String toString() {
        return "BookAnchorListInfoRsp{" +
                "uid=" + uid +
                ", offset=" + offset +
                ", size=" + size +
                ", anchorList=" + anchorList +
                ", endFlag=" + endFlag +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
