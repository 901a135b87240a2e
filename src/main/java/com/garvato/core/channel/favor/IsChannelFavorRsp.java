/*
 * Reply with min type CMD_IS_RSP, carrying a result code, the user id, both channel ids and an
 * extendInfo string map. unmarshal pops these in that order and marshal writes nothing.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断是否收藏回执
 */
public class IsChannelFavorRsp implements EntProtocol {

    public static final Uint32 serviceId = ChannelFavorService.SERVICE_ID;
    public static final Uint32 CMD_IS_RSP = ChannelFavorCmd.CMD_IS_RSP;
    public Uint32 result = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 topCid = new Uint32(0);
    public Uint32 subCid = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final void marshal(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshal(ProtoBuffer protoBuffer) {
        ProtoReader utf15 = new ProtoReader(protoBuffer.getBytes());
        // result comes before uid here, the reverse of the request, where uid leads. Since every
        // field is a Uint32, swapping these pops would silently exchange the two values.
        result = utf15.popUint32();
        uid = utf15.popUint32();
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
        return CMD_IS_RSP;
    }
}
