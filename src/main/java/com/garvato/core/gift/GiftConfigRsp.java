/*
 * Receives the gift configuration reply under command id 2 and service id 3100. unmarshall reads
 * two string maps from the payload, mInfo first and then extendInfo.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class GiftConfigRsp implements EntProtocol {
    public static final Uint32 COMMAND_URI = GiftCommandId.GIFT_CONFIG_RSP;
    public static final Uint32 SERVICE_URI = GiftServiceUri.SERVICE_URI;
    /**
     * Declared before mInfo here, but read from the wire after it, so declaration order says
     * nothing about wire order.
     */
    public Map<String, String> extendInfo = new HashMap();
    public Map<String, String> mInfo = new HashMap();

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
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        // mInfo is the first map in the payload and extendInfo the second. Swapping these two
        // reads would swap the maps' contents.
        ProtoMapReader.readMap(reader, this.mInfo);
        ProtoMapReader.readMap(reader, this.extendInfo);
    }

    @Override
    public String toString() {
        return "PGiftConfigRsp{mInfo=" + this.mInfo + ", extendInfo=" + this.extendInfo + '}';
    }
}
