/*
 * Carries the reply to the union effects request under command id 14 and service id 3100. The
 * payload is four Uint32 values followed by a string map. unmarshall reads them back in marshall's
 * order. toString labels the four values result, unionId, fromid and toid.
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

public class GiftUnionEffectsResp implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.GIFT_UNION_EFFECTS_RESP;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    public Map<String, String> extend = new HashMap();
    public Uint32 uuid = new Uint32(0);
    public Uint32 uuid2 = new Uint32(0);
    public Uint32 uuid3 = new Uint32(0);
    public Uint32 uuid4 = new Uint32(0);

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
        // The four ids go out in numeric-suffix order, uuid through uuid4, ahead of the map.
        marshaller.writeUint32(this.uuid);
        marshaller.writeUint32(this.uuid2);
        marshaller.writeUint32(this.uuid3);
        marshaller.writeUint32(this.uuid4);
        ProtoListUtils.writeMap(marshaller, this.extend);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        // uuid is read first, so its value is the one toString shows as result.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.uuid = reader.readUint32();
        this.uuid2 = reader.readUint32();
        this.uuid3 = reader.readUint32();
        this.uuid4 = reader.readUint32();
        // The existing extend map is filled in place and read last, matching marshall.
        ProtoMapReader.readMap(reader, this.extend);
    }

    @Override
    public String toString() {
        return "GiftUnionEffectsMobResp{result=" + this.uuid + ", unionId=" + this.uuid2 + ", fromid=" + this.uuid3 + ", toid=" + this.uuid4 + ", extend=" + this.extend + '}';
    }
}
