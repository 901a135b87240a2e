/*
 * Decode-only gift-service message for command CMD_18. It carries a result code, gift type and
 * count, the two users' ids and names, and four string maps. decode pops every field in wire
 * order, while encode leaves the buffer untouched. The CODE_ constants are result values 0 to 12
 * and 100 to compare against result.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class SendFreeGiftRsp implements EntProtocol {
    public static final Uint32 serviceUri = GiftServiceUri.SERVICE_URI;
    public static final Uint32 commandUri = GiftCommandId.CMD_18;

    /**
     * Result values as Uint32 objects, so == tests identity, not value.
     */
    public static final Uint32 CODE_0 = new Uint32(0);
    public static final Uint32 CODE_1 = new Uint32(1);
    public static final Uint32 CODE_2 = new Uint32(2);
    public static final Uint32 CODE_3 = new Uint32(3);
    public static final Uint32 CODE_4 = new Uint32(4);
    public static final Uint32 CODE_5 = new Uint32(5);
    public static final Uint32 CODE_6 = new Uint32(6);
    public static final Uint32 CODE_7 = new Uint32(7);
    public static final Uint32 CODE_8 = new Uint32(8);
    public static final Uint32 CODE_9 = new Uint32(9);
    public static final Uint32 CODE_10 = new Uint32(10);

    public static final Uint32 CODE_11 = new Uint32(11);
    public static final Uint32 CODE_12 = new Uint32(12);
    public static final Uint32 CODE_100 = new Uint32(100);

    /**
     * Holds its default of 0, the same number as CODE_0, until decode replaces it.
     */
    public Uint32 result = new Uint32(0);
    public Uint32 type = new Uint32(0);
    public Uint32 num = new Uint32(0);
    public Uint32 fromId = new Uint32(0);
    public Uint32 toId = new Uint32(0);
    public String fromName = "";//来源用户的名字
    public String toName = "";//接收方的名字
    public Map<String, String> detailInfo =
            new HashMap<String, String>();
    public Map<String, String> propsInfoArray =
            new HashMap<String, String>();
    public Map<String, String> togetInfoArray =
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
        // Writes nothing to out.
        return;
    }

    @Override
    public final void decode(ProtoBuffer in) {
        // Layout is result plus four Uint32 fields, two strings, then four maps.
        ProtoReader protoReader = new ProtoReader(in.getData());
        // result here is a full Uint32, while SendGiftRsp pops only 16 bits.
        result = protoReader.popUint32();
        type = protoReader.popUint32();
        num = protoReader.popUint32();
        fromId = protoReader.popUint32();
        toId = protoReader.popUint32();
        fromName = protoReader.popString();
        toName = protoReader.popString();
        // The maps go in the order detailInfo, propsInfoArray, togetInfoArray, extendInfo, each
        // filled in place. Reordering these calls would put entries in the wrong map.
        ProtoMapReader.unmarshalStringMap(protoReader, detailInfo);
        ProtoMapReader.unmarshalStringMap(protoReader, propsInfoArray);
        ProtoMapReader.unmarshalStringMap(protoReader, togetInfoArray);
        ProtoMapReader.unmarshalStringMap(protoReader, extendInfo);
    }

    @Override
    public String toString() {
        return "PSendFreeGiftRsp{" +
                "result=" + result +
                ", type=" + type +
                ", num=" + num +
                ", fromId=" + fromId +
                ", toId=" + toId +
                ", fromName='" + fromName + '\'' +
                ", toName='" + toName + '\'' +
                ", detailInfo=" + detailInfo +
                ", propsInfoArray=" + propsInfoArray +
                ", togetInfoArray=" + togetInfoArray +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
