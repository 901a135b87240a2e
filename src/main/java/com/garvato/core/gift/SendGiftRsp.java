/*
 * Decode-only gift-service message for command CMD_4. It carries a 16-bit result, gift type and
 * count, sender and receiver ids, toYYId, the receiver's name, qinMiDuAdd and two string maps.
 * decode pops these in wire order, while encode leaves the buffer untouched. The CODE16_ constants
 * are Uint16 values for comparison with result.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint16;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class SendGiftRsp implements EntProtocol {
    public static final Uint32 serviceUri = GiftServiceUri.SERVICE_URI;
    public static final Uint32 commandUri = GiftCommandId.CMD_4;
    /**
     * Uint16 matches the width of result. As objects, they must be compared by value, not with ==.
     */
    public static final Uint16 CODE16_0 = new Uint16(0);
    public static final Uint16 CODE16_1 = new Uint16(1);
    public static final Uint16 CODE16_2 = new Uint16(2);
    public static final Uint16 CODE16_3 = new Uint16(3);
    public static final Uint16 CODE16_4 = new Uint16(4);
    public static final Uint16 CODE16_5 = new Uint16(5);
    public static final Uint16 CODE16_6 = new Uint16(6);
    public static final Uint16 CODE16_7 = new Uint16(7);
    public static final Uint16 CODE16_8 = new Uint16(8);
    public static final Uint16 CODE16_9 = new Uint16(9);
    public static final Uint16 CODE16_M = new Uint16(1);
    public static final Uint16 CODE16_N = new Uint16(1);
    public static final Uint16 CODE16_O = new Uint16(1);
    public static final Uint16 CODE16_P = new Uint16(1);
    public static final Uint16 CODE16_Q = new Uint16(1);


    /**
     * result is 16 bits here, while SendFreeGiftRsp uses 32. Popping the wrong width would shift
     * every later field.
     */
    public Uint16 result = new Uint16(0);
    public Uint32 type = new Uint32(0);//礼物类型
    public Uint32 num = new Uint32(0);//礼物数量
    public Uint32 fromId = new Uint32(0);//发送者
    public Uint32 toId = new Uint32(0);//接收方ID

    public Uint32 toYYId = new Uint32(0);//接收方的YY号
    public String toName = "";//接收方名字
    public Uint32 qinMiDuAdd = new Uint32(0);//增加的亲密度
    public Map<String, String> detailInfo = new HashMap<String, String>();//存放详细的信息
    public Map<String, String> extendInfo = new HashMap<String, String>();//存放扩展的信息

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
        // Writes nothing to out.
        return;
    }

    @Override
    public final void decode(ProtoBuffer in) {
        // Order is result, then five Uint32 fields through toYYId, then toName, qinMiDuAdd and the
        // two maps. No sender name is read, unlike SendFreeGiftRsp.
        ProtoReader protoReader = new ProtoReader(in.getData());
        result = protoReader.popUint16();
        type = protoReader.popUint32();
        num = protoReader.popUint32();
        fromId = protoReader.popUint32();
        toId = protoReader.popUint32();
        toYYId = protoReader.popUint32();
        toName = protoReader.popString();
        // qinMiDuAdd follows the toName string, so it has to be popped after it.
        qinMiDuAdd = protoReader.popUint32();
        // Both maps are filled in place, detailInfo before extendInfo.
        ProtoMapReader.unmarshalStringMap(protoReader, detailInfo);
        ProtoMapReader.unmarshalStringMap(protoReader, extendInfo);
    }

    @Override
    public String toString() {
        // Result prints in its Uint16 form.
        return "PSendGiftRsp{" +
                "result=" + result +
                ", type=" + type +
                ", num=" + num +
                ", fromId=" + fromId +
                ", toId=" + toId +
                ", toYYId=" + toYYId +
                ", toName='" + toName + '\'' +
                ", qinMiDuAdd=" + qinMiDuAdd +
                ", detailInfo=" + detailInfo +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
