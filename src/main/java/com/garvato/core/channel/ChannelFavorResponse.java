/*
 * Incoming reply decoded from a ProtoBuffer. It reads a result code, a list of string maps and an
 * extras string map, in that fixed order. Its max type is the shared service URI and its min type
 * a command URI from ChannelCommandUris.
 */
package com.garvato.core.channel;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFavorResponse implements EntProtocol {
    public static final Uint32 requestUri = ChannelServiceUri.serviceUri;
    public static final Uint32 responseUri = ChannelCommandUris.messageUri;

    public Uint32 resultCode;
    public List<Map<String, String>> records;
    public Map<String, String> extras;

    /**
     * The zero code and the empty collections remain as the values whenever unmarshall is never
     * called.
     */
    public ChannelFavorResponse() {
        this.resultCode = new Uint32(0);
        this.records = new ArrayList<Map<String, String>>();
        this.extras = new HashMap<>();
    }

    @Override
    public void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public void unmarshall(ProtoBuffer protoBuffer) {
        // The reader consumes bytes sequentially, so reordering these three reads would misread
        // every field after the change.
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.resultCode = reader.readUint32();
        // Records are filled into the list passed in, which the constructor created empty.
        ProtoMapReader.unmarshalMapList(reader, this.records);
        ProtoMapReader.unmarshalStringMap(reader, this.extras);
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
