/*
 * Gift-service message for command CMD_7. It bundles a list of PaidGiftBroadcastSingle records
 * with a trailing string map. Each list element is written and read through its own marshall and
 * unmarshall by way of the list helpers. The map follows the list in both directions.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaidGiftBroadcastMerge implements EntProtocol {
    public static final Uint32 serviceUri = GiftServiceUri.SERVICE_URI;
    public static final Uint32 commandUri = GiftCommandId.CMD_7;

    public List<PaidGiftBroadcastSingle> broadcastArray = new ArrayList<PaidGiftBroadcastSingle>();
    public Map<String, String> extendInfo = new HashMap<String, String>();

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
        // The list goes first. decode must read it before the map, or the map would be read from
        // the list's bytes.
        ProtoListUtils.marshalList(marshaller, broadcastArray);
        ProtoListUtils.marshalStringMap(marshaller, extendInfo);
        out.setData(marshaller.toBytes());
    }

    @Override
    public final void decode(ProtoBuffer in) {
        ProtoReader protoReader = new ProtoReader(in.getData());
        // Fills the existing broadcastArray, using PaidGiftBroadcastSingle as the element type.
        ProtoMapReader.unmarshalList(protoReader, broadcastArray, PaidGiftBroadcastSingle.class);
        ProtoMapReader.unmarshalStringMap(protoReader, extendInfo);
    }

    @Override
    public String toString() {
        // The list prints through each element's own toString.
        return "PPaidGiftBroadcastMerge{" +
                "broadcastArray=" + broadcastArray +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
