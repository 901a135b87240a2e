/*
 * Builds an outgoing request keyed by a single Shenqu id. marshall writes shenquId as a signed
 * 64-bit Int64, then the extendInfo string map. unmarshall is empty. getMaxType and getMinType
 * return the service id and the command id.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMarshalUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ShenquFavorCountReq implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd81;
    public Map<String, String> extendInfo = new HashMap();
    /**
     * shenquId is held as Int64 rather than Uint32, so a long id from IShenquCore fits without
     * narrowing.
     */
    public Int64 shenquId = new Int64(0);

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
        Marshaller marshaller = new Marshaller();
        marshaller.writeInt64(this.shenquId);
        ProtoMarshalUtils.writeStringMap(marshaller, this.extendInfo);
        protoBuffer.setBytes(marshaller.toBytes());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final Uint32 getMaxType() {
        return REQ_URI;
    }

    @Override
    public final Uint32 getMinType() {
        return RES_URI;
    }
}
