/*
 * Defines a request carrying a resource id, an offset and an extendInfo map. resId is a signed
 * 64-bit value and offset an unsigned 32-bit value. marshal writes resId, offset and then the map;
 * unmarshal is empty.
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

public class PShenquOffsetReq implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.shenquOffsetReq;

    /**  资源id  */
    public Int64 resId = new Int64(0);
    /**  偏移量  */
    public Uint32 offset = new Uint32(0);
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
        // resId goes before offset. The two differ in width, so swapping them would change the
        // byte layout the peer expects.
        pbufm.push(this.resId);
        pbufm.push(this.offset);
        ProtoListUtils.writeMap(pbufm, this.extendInfo);
        pbuf.setData(pbufm.toData());
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
    }
}
