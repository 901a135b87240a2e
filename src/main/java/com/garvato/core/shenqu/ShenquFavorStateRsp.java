/*
 * Decodes an incoming favor-state response. unmarshall reads result as Uint32, shenquId as Int64
 * and total as Uint32, then the extendInfo string map. marshall is empty. getMaxType and
 * getMinType return the service id and the command id.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ShenquFavorStateRsp implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd64;
    public Uint32 result = new Uint32(0);
    /**
     * The id sent back here is 64-bit, like the one in ShenquFavorCountReq, while result and total
     * are 32-bit. unmarshall replaces each zero default.
     */
    public Int64 shenquId = new Int64(0);
    public Uint32 total = new Uint32(0);
    public Map<String, String> extendInfo = new HashMap();

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.result = reader.readUint32();
        this.shenquId = reader.readInt64();
        this.total = reader.readUint32();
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
