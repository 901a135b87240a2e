/*
 * Defines the reply to the query request: a result code, an unsigned resId, an unsigned 32-bit
 * offset and an extendInfo map. unmarshal reads them in that order; marshal writes nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class PQueryShenquRsp implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.queryShenquRsp;

    public Uint32 resultCode;
    /**
     * Same unsigned 64-bit type as PQueryShenquReq.resId.
     */
    public Uint64 resId;
    public Uint32 offset;
    public Map<String, String> extendInfo = new HashMap<>();

    @Override
    public final Uint32 getMaxType() {
        return _SvcId;
    }

    @Override
    public final Uint32 getMinType() {
        return _CmdId;
    }

    @Override
    public final void marshal(ProtoBuffer pbuf) {
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
        ProtoReader preader = new ProtoReader(pbuf.getData());
        this.resultCode = preader.popUint32();
        this.resId = preader.popUint64();
        this.offset = preader.popUint32();
        // Read last, after the three fixed fields. A body with any other field before the map
        // would make this read start at the wrong byte.
        ProtoMapReader.readMap(preader, this.extendInfo);
    }
}
