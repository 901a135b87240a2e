/*
 * Gift-service message for command CMD_6. It holds a user id, a choice value, an order id, a
 * source IP, raw app bytes and a string map. encode and decode walk these fields in the same
 * order, so a change to one must be mirrored in the other. getMaxType and getMinType return the
 * service and command URIs.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class MoneyConfirmRsp implements EntProtocol {
    public static final Uint32 serviceUri = GiftServiceUri.SERVICE_URI;
    public static final Uint32 commandUri = GiftCommandId.CMD_6;

    /**
     * Every field starts non-null (zero, empty string, empty array or empty map), so an unfilled
     * message can still be encoded.
     */
    public Uint32 uid = new Uint32(0);
    public Uint32 userChoice = new Uint32(0);
    public String orderId = "";
    public String srcIp = "";
    /**
     * Package-private, so only code in this package can set the raw bytes directly.
     */
    byte[] appData = new byte[0];
    public Map<String, String> extendInfo =
            new HashMap<String, String>();
    /**
     * Candidate userChoice values 1, 2 and 3. They are Uint32 objects, so == tests identity, not
     * value.
     */
    public static final Uint32 CHOICE_ONE = new Uint32(1);
    public static final Uint32 CHOICE_TWO = new Uint32(2);
    public static final Uint32 CHOICE_THREE = new Uint32(3);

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
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(uid);
        marshaller.pushUint32(userChoice);
        marshaller.pushString(orderId);
        marshaller.pushString(srcIp);
        // The raw bytes sit between srcIp and the map, and decode pops them at the same point.
        marshaller.pushBytes(appData);
        ProtoListUtils.marshalStringMap(marshaller, extendInfo);
        out.setData(marshaller.toBytes());
    }

    @Override
    public final void decode(ProtoBuffer in) {
        ProtoReader protoReader = new ProtoReader(in.getData());
        uid = protoReader.popUint32();
        userChoice = protoReader.popUint32();
        orderId = protoReader.popString();
        srcIp = protoReader.popString();
        appData = protoReader.popBytes();
        // Reads into the existing extendInfo instance rather than a new map.
        ProtoMapReader.unmarshalStringMap(protoReader, extendInfo);
    }

    @Override
    public String toString() {
        // appData is shown only as its length, for example '0' for the default empty array.
        return "PMoneyConfirmRsp{" +
                "uid=" + uid +
                ", userChoice=" + userChoice +
                ", orderId='" + orderId + '\'' +
                ", srcIp='" + srcIp + '\'' +
                ", appData.length='" + appData.length + '\'' +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
