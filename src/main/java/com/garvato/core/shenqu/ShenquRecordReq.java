/*
 * Builds an outgoing request that carries a user and a Shenqu id. marshall writes uid, then
 * shenquId, both as Uint32, then the extendInfo string map. unmarshall is empty. getMaxType and
 * getMinType return the service id and the command id.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMarshalUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ShenquRecordReq implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd75;
    public Map<String, String> extendInfo = new HashMap();
    public Uint32 shenquId = new Uint32(0);
    /**
     * Both ids default to zero and are held as Uint32, so a long id from IShenquCore has to be
     * narrowed to fit here.
     */
    public Uint32 uid = new Uint32(0);

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
        Marshaller marshaller = new Marshaller();
        marshaller.writeUint32(this.uid);
        marshaller.writeUint32(this.shenquId);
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
