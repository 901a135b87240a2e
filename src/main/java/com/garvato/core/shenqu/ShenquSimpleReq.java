/*
 * Builds a shenqu service request with min type 83 that carries only a sequence number and the
 * extendInfo string map. encode writes seq as a 32-bit value followed by the map, and decode reads
 * nothing. The field requestCmd holds the service id and responseCmd holds the command id;
 * getMaxType and getMinType return them in that order.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ShenquSimpleReq implements EntProtocol
{
    public static final Uint32 requestCmd = ShenquServiceConst.serviceId;
    public static final Uint32 responseCmd = ShenquCommandIds.shenquCmd83;
    public Uint32 seq = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap();

    @Override
    public final Uint32 getMaxType()
    {
        return requestCmd;
    }

    @Override
    public final Uint32 getMinType()
    {
        return responseCmd;
    }

    @Override
    public final void encode(ProtoBuffer out)
    {
        Marshaller m = new Marshaller();
        m.pushUint32(this.seq);
        ProtoListUtils.writeStringMap(m, this.extendInfo);
        out.setBytes(m.marshall());
    }

    @Override
    public final void decode(ProtoBuffer in)
    {
    }
}
