/*
 * Money confirmation message under command id 5 and service id 3100. Unlike the other gift
 * messages, its payload starts with a string, orderId. Three Uint32 values follow, then two
 * strings, then the raw appData bytes, and finally the extendInfo map. marshall writes that
 * sequence and unmarshall reads it back in the same order.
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

public class MoneyConfirmReq implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.MONEY_CONFIRM_REQ;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    /**
     * Starts as an empty array, so a fresh object prints an appData length of 0 in toString.
     */
    public byte[] appData = new byte[0];
    /**
     * This is the only field without public access, so only classes in this package can fill it
     * before marshall.
     */
    Map<String, String> extendInfo = new HashMap();
    public Uint32 money = new Uint32(0);
    public Uint32 mt = new Uint32(0);
    public String notifyText = "";
    public String orderId = "";
    public String url = "";
    public Uint32 uuid = new Uint32(0);

    @Override
    public final Uint32 getMinType() {
        return COMMAND_URI;
    }

    @Override
    public final Uint32 getMaxType() {
        return SERVICE_URI;
    }

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
        Marshaller marshaller = new Marshaller();
        // orderId is written before uuid. Any reader must take a string first, not a Uint32 as in
        // the other messages here.
        marshaller.writeString(this.orderId);
        marshaller.writeUint32(this.uuid);
        marshaller.writeUint32(this.mt);
        marshaller.writeUint32(this.money);
        marshaller.writeString(this.notifyText);
        marshaller.writeString(this.url);
        // The raw bytes come after both strings and before the map, so their position depends on
        // every earlier field.
        marshaller.writeBytes(this.appData);
        ProtoListUtils.writeMap(marshaller, this.extendInfo);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        // Mirrors marshall step for step: orderId, uuid, mt, money, notifyText, url, appData, then
        // the map.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.orderId = reader.readString();
        this.uuid = reader.readUint32();
        this.mt = reader.readUint32();
        this.money = reader.readUint32();
        this.notifyText = reader.readString();
        this.url = reader.readString();
        this.appData = reader.readBytes();
        ProtoMapReader.readMap(reader, this.extendInfo);
    }

    @Override
    public String toString() {
        // Logs only appData's length, not its bytes. uuid, mt and url appear as uid, moneyType and
        // confirmUrl.
        return "PMoneyConfirmReq{orderId='" + this.orderId + '\'' + ", uid=" + this.uuid + ", moneyType=" + this.mt + ", money=" + this.money + ", notifyText='" + this.notifyText + '\'' + ", confirmUrl='" + this.url + '\'' + ", appData.length='" + this.appData.length + '\'' + ", extendInfo=" + this.extendInfo + '}';
    }
}
