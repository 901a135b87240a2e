/*
 * Defines a query request carrying one unsigned 64-bit resId and an extendInfo string map. marshal
 * writes resId and then the map; unmarshal's body is empty.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class PQueryShenquReq implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.queryShenquReq;

    /**
     * Unsigned here, while the count, like, offset and report requests hold resId as a signed
     * Int64. It has no default.
     */
    public Uint64 resId;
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
        Marshaller pbufm = new Marshaller();
        pbufm.push(this.resId);
        ProtoListUtils.writeMap(pbufm, this.extendInfo);
        pbuf.setData(pbufm.toData());
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
    }
}
