/*
 * Carries a gift union effect under command id 10 and service id 3100. The payload is five Uint32
 * values (topCh, subCh, uuid, uuid2, uuid3), then fromNick and toNick, then the extend map.
 * marshall and unmarshall follow that exact sequence. The fields default to zero and empty, so any
 * unset field marshalls as zero or empty.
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

public class GiftUnionEffect implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.GIFT_UNION_EFFECT;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    public String fromNick = "";
    public Map<String, String> extend = new HashMap();
    public String toNick = "";
    public Uint32 topCh = new Uint32(0);
    public Uint32 subCh = new Uint32(0);
    /**
     * uuid, uuid2 and uuid3 are printed by toString as fromid, toid and unionId.
     */
    public Uint32 uuid = new Uint32(0);
    public Uint32 uuid2 = new Uint32(0);
    public Uint32 uuid3 = new Uint32(0);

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
        // The order is the two channel values, the three ids, the two nicks, then the map. A new
        // field must be added at the same spot in unmarshall.
        marshaller.writeUint32(this.topCh);
        marshaller.writeUint32(this.subCh);
        marshaller.writeUint32(this.uuid);
        marshaller.writeUint32(this.uuid2);
        marshaller.writeUint32(this.uuid3);
        marshaller.writeString(this.fromNick);
        marshaller.writeString(this.toNick);
        ProtoListUtils.writeMap(marshaller, this.extend);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        // Each read matches one write in marshall. Because the five leading values are all Uint32,
        // a mistake in their order goes undetected and only shows up as wrong ids.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.topCh = reader.readUint32();
        this.subCh = reader.readUint32();
        this.uuid = reader.readUint32();
        this.uuid2 = reader.readUint32();
        this.uuid3 = reader.readUint32();
        this.fromNick = reader.readString();
        this.toNick = reader.readString();
        // The existing extend map is passed to the reader, not replaced.
        ProtoMapReader.readMap(reader, this.extend);
    }

    @Override
    public String toString() {
        return "GiftUnionEffectMobBC{topch=" + this.topCh + ", subch=" + this.subCh + ", fromid=" + this.uuid + ", toid=" + this.uuid2 + ", unionId=" + this.uuid3 + ", fromNick='" + this.fromNick + '\'' + ", toNick='" + this.toNick + '\'' + ", extend=" + this.extend + '}';
    }
}
