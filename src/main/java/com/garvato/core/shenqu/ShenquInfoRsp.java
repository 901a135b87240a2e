/*
 * Decodes an incoming response for one Shenqu record. unmarshall reads result, then has the
 * preallocated detail object decode its own fields from the same reader, then reads the extendInfo
 * string map. marshall is empty. getMaxType and getMinType return the service id and the command
 * id.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ShenquInfoRsp implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd82;
    public ShenquProtocol.ShenquDetailMarshall detail = new ShenquProtocol.ShenquDetailMarshall();
    public Map<String, String> extendInfo = new HashMap();
    public Uint32 result = new Uint32(0);

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.result = reader.readUint32();
        // The same reader is passed on, so extendInfo is read from wherever the decoding of detail
        // leaves off.
        this.detail.unmarshall(reader);
        ProtoUnmarshalUtils.readStringMap(reader, this.extendInfo);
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
