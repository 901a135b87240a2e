/*
 * Sends a gift union effects request under command id 13 and service id 3100. Its wire layout
 * matches GiftUnionEffect: five Uint32 values, two nick strings, then a string map. Here the five
 * values are topCh, subCh, uid, toid and uuid. Field declaration order differs from wire order, so
 * marshall defines the layout, and unmarshall reads it back step for step.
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

public class GiftUnionEffectsReq implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.GIFT_UNION_EFFECTS_REQ;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    public String fromNick = "";
    public Map<String, String> extend = new HashMap();
    public String toNick = "";
    /**
     * Written fourth, after uid, even though it is declared before topCh.
     */
    public Uint32 toid = new Uint32(0);
    public Uint32 topCh = new Uint32(0);
    public Uint32 subCh = new Uint32(0);
    public Uint32 uid = new Uint32(0);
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
        // The write order is topCh, subCh, uid, toid, uuid, fromNick, toNick, then extend.
        marshaller.writeUint32(this.topCh);
        marshaller.writeUint32(this.subCh);
        marshaller.writeUint32(this.uid);
        marshaller.writeUint32(this.toid);
        marshaller.writeUint32(this.uuid);
        marshaller.writeString(this.fromNick);
        marshaller.writeString(this.toNick);
        ProtoListUtils.writeMap(marshaller, this.extend);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        // Reads in the same order marshall writes. uid and toid are both Uint32, so a swap there
        // would pass silently.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.topCh = reader.readUint32();
        this.subCh = reader.readUint32();
        this.uid = reader.readUint32();
        this.toid = reader.readUint32();
        this.uuid = reader.readUint32();
        this.fromNick = reader.readString();
        this.toNick = reader.readString();
        ProtoMapReader.readMap(reader, this.extend);
    }

    @Override
    public String toString() {
        // uuid appears as unionId in the log text, while uid and toid keep their own names.
        return "GiftUnionEffectsMobReq{topch=" + this.topCh + ", subch=" + this.subCh + ", uid=" + this.uid + ", toid=" + this.toid + ", unionId=" + this.uuid + ", fromNick='" + this.fromNick + '\'' + ", toNick='" + this.toNick + '\'' + ", extend=" + this.extend + '}';
    }
}
