/*
 * Outgoing gift-service request for command CMD_17. It carries gift type and count, sender and
 * receiver ids and names, a channel id and two string maps. Only encode works with bytes; decode
 * returns at once and leaves every field as it was.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class SendFreeGiftReq implements EntProtocol {
    public static final Uint32 serviceUri = GiftServiceUri.SERVICE_URI;
    public static final Uint32 commandUri = GiftCommandId.CMD_17;

    /**
     * Defaults are zero and empty, so unset fields still encode as values.
     */
    public Uint32 type = new Uint32(0);//礼物的类型
    public Uint32 num = new Uint32(0);//礼物的数量
    public Uint32 fromId = new Uint32(0);//来源用户的ID
    public Uint32 toId = new Uint32(0);//接收方的ID
    public Uint32 channelId = new Uint32(0);//所在频道的ID
    public String fromName = "";//来源用户的名字
    public String toName = "";//接收方的名字
    public Map<String, String> detailInfo =
            new HashMap<String, String>();
    public Map<String, String> extendInfo =
            new HashMap<String, String>();

    @Override
    public final Uint32 getMaxType() {
        return serviceUri;
    }

    @Override
    public final Uint32 getMinType() {
        return commandUri;
    }

    @Override
    public final void encode(ProtoBuffer out) {
        // Its byte layout is identical to SendGiftReq, so only commandUri tells the two apart.
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(type);
        marshaller.pushUint32(num);
        marshaller.pushUint32(fromId);
        marshaller.pushUint32(toId);
        // channelId follows the two user ids. SendFreeGiftRsp has no channel field in its layout.
        marshaller.pushUint32(channelId);
        marshaller.pushString(fromName);
        marshaller.pushString(toName);
        // detailInfo goes before extendInfo, so swapping these lines would swap the maps on the
        // wire.
        ProtoListUtils.marshalStringMap(marshaller, detailInfo);
        ProtoListUtils.marshalStringMap(marshaller, extendInfo);
        out.setData(marshaller.toBytes());
    }

    @Override
    public final void decode(ProtoBuffer in) {
        // Reads nothing; the fields keep their current values.
        return;
    }

    @Override
    public String toString() {
        // Prints both maps in full.
        return "PSendFreeGiftReq{" +
                "type=" + type +
                ", num=" + num +
                ", fromId=" + fromId +
                ", toId=" + toId +
                ", channelId=" + channelId +
                ", fromName='" + fromName + '\'' +
                ", toName='" + toName + '\'' +
                ", detailInfo=" + detailInfo +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
