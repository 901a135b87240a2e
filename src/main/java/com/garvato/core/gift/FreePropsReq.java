/*
 * Sends a free-props request under command id 15 and service id 3100. The payload is just a Uint32
 * flag followed by a string map, and unmarshall reads the same two parts back in that order. Both
 * fields default to zero and empty, so a new instance marshalls without any setup.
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

public class FreePropsReq implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.FREE_PROPS_REQ;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    /**
     * Written first, ahead of the map, so its position in the payload is fixed.
     */
    public Uint32 flag = new Uint32(0);
    public Map<String, String> extData = new HashMap();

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
        // The flag comes first and the map second. unmarshall relies on that order.
        marshaller.writeUint32(this.flag);
        ProtoListUtils.writeMap(marshaller, this.extData);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.flag = reader.readUint32();
        // extData is passed to the reader as it stands rather than being reassigned.
        ProtoMapReader.readMap(reader, this.extData);
    }

    @Override
    public String toString() {
        return "MobFreePropsReq{flag=" + this.flag + ", extData=" + this.extData + '}';
    }
}
