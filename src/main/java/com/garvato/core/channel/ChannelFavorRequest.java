/*
 * Outgoing favorite-channel message. It serializes the favorChannels list and then the extras
 * string map into one byte array. The shared service URI and a command URI identify the message
 * type.
 */
package com.garvato.core.channel;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFavorRequest implements EntProtocol {
    public static final Uint32 requestUri = ChannelServiceUri.serviceUri;
    public static final Uint32 responseUri = ChannelCommandUris.favorUri;

    public List<ChannelSeqPair> favorChannels;
    public Map<String, String> extras;

    /**
     * Both collections start empty rather than null, so marshall can run on a fresh instance and
     * writes an empty list followed by an empty map.
     */
    public ChannelFavorRequest() {
        this.favorChannels = new ArrayList<>();
        this.extras = new HashMap<>();
    }

    @Override
    public void marshall(ProtoBuffer protoBuffer) {
        // Fields are written into a separate Marshaller, whose bytes are set on the buffer as one
        // block; the receiving side must read the list before the map.
        Marshaller marshaller = new Marshaller();
        ProtoListUtils.marshalList(marshaller, this.favorChannels);
        ProtoListUtils.marshalStringMap(marshaller, this.extras);
        protoBuffer.setBytes(marshaller.toBytes());
    }

    @Override
    public void unmarshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public Uint32 getMaxType() {
        return requestUri;
    }

    @Override
    public Uint32 getMinType() {
        return responseUri;
    }
}
