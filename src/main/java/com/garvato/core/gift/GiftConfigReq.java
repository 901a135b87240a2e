/*
 * Builds the gift configuration request under command id 1 and service id 3100. Its only payload
 * is the extendInfo string map, written by marshall.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class GiftConfigReq implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.GIFT_CONFIG_REQ;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    public Map<String, String> extendInfo = new HashMap();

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
        // The map is the entire payload, with nothing written before or after it.
        ProtoListUtils.writeMap(marshaller, this.extendInfo);
        protoBuffer.setData(marshaller.toData());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public String toString() {
        // Prints only extendInfo, since that map is this message's only field.
        return "PGiftConfigReq{extendInfo=" + this.extendInfo + '}';
    }
}
