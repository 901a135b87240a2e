/*
 * Holds one combo floating-effect message for the gift service, tagged by command id 8 and service
 * id 3100 through getMinType and getMaxType. Callers fill the public fields and call marshall to
 * get a ProtoBuffer payload. Received bytes go through unmarshall, which sets the same fields
 * back. The wire layout is two channel values, two id values, two nick strings, six more Uint32
 * values, then the string map. The declaration order of the fields differs from that layout, so
 * only marshall and unmarshall define the order.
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

public class ComboFloatEffects implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.COMBO_FLOAT_EFFECTS;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    /**
     * Defaults of zero, empty strings and an empty map let a partly filled message still marshall.
     */
    public Uint32 comboLevel = new Uint32(0);
    public Uint32 num = new Uint32(0);
    public Uint32 showEffect = new Uint32(0);
    public Uint32 nowCombo = new Uint32(0);
    public Uint32 nextCombo = new Uint32(0);
    public Uint32 type = new Uint32(0);
    public Map<String, String> extend = new HashMap();
    public String topNick = "";
    public Uint32 topCh = new Uint32(0);
    public String uNick = "";
    public Uint32 subCh = new Uint32(0);
    public Uint32 uuid = new Uint32(0);
    public Uint32 uuid2 = new Uint32(0);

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
        // The write order is topCh, subCh, uuid, uuid2, topNick, uNick, type, num, comboLevel,
        // showEffect, nowCombo, nextCombo, then extend. Any new field must go at the same point in
        // unmarshall.
        marshaller.writeUint32(this.topCh);
        marshaller.writeUint32(this.subCh);
        marshaller.writeUint32(this.uuid);
        marshaller.writeUint32(this.uuid2);
        marshaller.writeString(this.topNick);
        marshaller.writeString(this.uNick);
        marshaller.writeUint32(this.type);
        marshaller.writeUint32(this.num);
        marshaller.writeUint32(this.comboLevel);
        marshaller.writeUint32(this.showEffect);
        marshaller.writeUint32(this.nowCombo);
        marshaller.writeUint32(this.nextCombo);
        ProtoListUtils.writeMap(marshaller, this.extend);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        // Mirrors marshall one step at a time. Reading nowCombo before showEffect, for instance,
        // would silently swap their values because both are Uint32.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.topCh = reader.readUint32();
        this.subCh = reader.readUint32();
        this.uuid = reader.readUint32();
        this.uuid2 = reader.readUint32();
        this.topNick = reader.readString();
        this.uNick = reader.readString();
        this.type = reader.readUint32();
        this.num = reader.readUint32();
        this.comboLevel = reader.readUint32();
        this.showEffect = reader.readUint32();
        this.nowCombo = reader.readUint32();
        this.nextCombo = reader.readUint32();
        // The existing extend map is handed to the reader instead of being replaced. It comes
        // last, matching marshall.
        ProtoMapReader.readMap(reader, this.extend);
    }

    @Override
    public String toString() {
        // In the log text topNick prints as fromNick, uNick as toNick, comboLevel as effectLv,
        // uuid as fromid and uuid2 as toid.
        return "ComboFloatEffectsMobBC{topch=" + this.topCh + ", subch=" + this.subCh + ", fromid=" + this.uuid + ", toid=" + this.uuid2 + ", fromNick='" + this.topNick + '\'' + ", toNick='" + this.uNick + '\'' + ", type=" + this.type + ", num=" + this.num + ", effectLv=" + this.comboLevel + ", showEffect=" + this.showEffect + ", nowCombo=" + this.nowCombo + ", nextCombo=" + this.nextCombo + ", extend=" + this.extend + '}';
    }
}
