/*
 * One gift record holding type, count, sender and receiver ids and names, plus a detail string
 * map. It implements Marshallable2 so that list helpers can embed it inside other messages, such
 * as the broadcastArray of PaidGiftBroadcastMerge. marshall and unmarshall must stay
 * field-for-field symmetric.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshallable2;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;

import java.util.HashMap;
import java.util.Map;

public class PaidGiftBroadcastSingle implements Marshallable2 {
    public Uint32 type = new Uint32(0);//礼物的类型
    public Uint32 num = new Uint32(0);//礼物的数量
    public Uint32 fromId = new Uint32(0);//来源用户的ID
    public Uint32 toId = new Uint32(0);//接收方的ID
    public String fromName = "";//来源用户的名字
    public String toName = "";//接收方的名字
    public Map<String, String> detailInfo =
            new HashMap<String, String>();

    @Override
    public void marshall(Marshaller out) {
        // Layout is four Uint32 values, then two strings, then the map. unmarshall pops them in
        // exactly this order.
        out.pushUint32(type);
        out.pushUint32(num);
        out.pushUint32(fromId);
        out.pushUint32(toId);
        out.pushString(fromName);
        out.pushString(toName);
        ProtoListUtils.marshalStringMap(out, detailInfo);
    }

    @Override
    public void unmarshall(ProtoReader in) {
        // Each pop replaces the field's object.
        type = in.popUint32();
        num = in.popUint32();
        fromId = in.popUint32();
        toId = in.popUint32();
        fromName = in.popString();
        toName = in.popString();
        // The detail map is read into the existing instance. Nothing follows it within one record.
        ProtoMapReader.unmarshalStringMap(in, detailInfo);
    }

    @Override
    public String toString() {
        return "PPaidGiftBroadcastSingle{" +
                "type=" + type +
                ", num=" + num +
                ", fromId=" + fromId +
                ", toId=" + toId +
                ", fromName='" + fromName + '\'' +
                ", toName='" + toName + '\'' +
                ", detailInfo=" + detailInfo +
                '}';
    }
}
