/*
 * Builds an outgoing rank request. marshall writes uid, then pageNo, then the extendInfo string
 * map. unmarshall is empty. getMaxType and getMinType return the service id and the command id.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMarshalUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ShenquRankReq implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd71;
    public Uint32 pageNo = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap();

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
        Marshaller marshaller = new Marshaller();
        // uid is written first even though pageNo is declared first, because the wire order
        // follows these calls and not the order of the fields.
        marshaller.writeUint32(this.uid);
        marshaller.writeUint32(this.pageNo);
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
