/*
 * Defines an outgoing request holding a signed 64-bit userId and an extendInfo string map. marshal
 * writes userId and then the map into the buffer. unmarshal has an empty body, so a decoded
 * instance keeps its defaults.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class PGetShenquUserReq implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.getShenquUserReq;

    /**
     * Defaults to zero, so marshal writes an id of zero when the caller sets none.
     */
    public Int64 userId = new Int64(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final void marshal(ProtoBuffer pbuf) {
        Marshaller pbufm = new Marshaller();
        pbufm.push(this.userId);
        ProtoListUtils.writeMap(pbufm, this.extendInfo);
        pbuf.setData(pbufm.toData());
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
    }

    @Override
    public final Uint32 getMaxType() {
        return _SvcId;
    }

    @Override
    public final Uint32 getMinType() {
        return _CmdId;
    }

}
