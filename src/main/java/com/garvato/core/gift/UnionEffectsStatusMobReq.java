/*
 * Gift-service message for command CMD_11. It carries a user id and a string map named extend,
 * which encode and decode handle in that order.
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

public class UnionEffectsStatusMobReq implements EntProtocol {
    public static final Uint32 serviceUri = GiftServiceUri.SERVICE_URI;
    public static final Uint32 commandUri = GiftCommandId.CMD_11;

    /**
     * Starts at 0 so that an unset id still encodes.
     */
    public Uint32 uid = new Uint32(0);
    public Map<String, String> extend =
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
        Marshaller marshaller = new Marshaller();
        // uid goes first, then the map. decode pops them in the same order, so the two methods
        // must change together.
        marshaller.pushUint32(uid);
        ProtoListUtils.marshalStringMap(marshaller, extend);
        out.setData(marshaller.toBytes());
    }

    @Override
    public final void decode(ProtoBuffer in) {
        ProtoReader protoReader = new ProtoReader(in.getData());
        uid = protoReader.popUint32();
        // Reads into the existing extend map rather than a new one.
        ProtoMapReader.unmarshalStringMap(protoReader, extend);
    }

    @Override
    public String toString() {
        // Prints uid and the full map.
        return "UnionEffectsStatusMobReq{" +
                "uid=" + uid +
                ", extend=" + extend +
                '}';
    }
}
