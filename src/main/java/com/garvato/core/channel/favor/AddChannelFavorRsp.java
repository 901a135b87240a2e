/*
 * Reply message with min type CMD_ADD_RSP, carrying a result code, the channel ids and an
 * extendInfo map. unmarshal reads result, topCid and subCid as Uint32 in that order, then the
 * string map. marshal writes nothing.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class AddChannelFavorRsp implements EntProtocol {

    public static final Uint32 serviceId = ChannelFavorService.SERVICE_ID;
    public static final Uint32 CMD_ADD_RSP = ChannelFavorCmd.CMD_ADD_RSP;
    public Uint32 result = new Uint32(0);
    public Uint32 topCid = new Uint32(0);
    public Uint32 subCid = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final void marshal(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshal(ProtoBuffer protoBuffer) {
        // Each pop takes the next value from the buffer, so reading subCid before topCid would
        // swap the two ids without any error.
        ProtoReader utf15 = new ProtoReader(protoBuffer.getBytes());
        result = utf15.popUint32();
        topCid = utf15.popUint32();
        subCid = utf15.popUint32();
        ProtoMapReader.unmarshalStringMap(utf15, extendInfo);
    }

    @Override
    public final Uint32 getMaxType() {
        return serviceId;
    }

    @Override
    public final Uint32 getMinType() {
        return CMD_ADD_RSP;
    }
}
