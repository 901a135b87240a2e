/*
 * Defines a request whose body is only the extendInfo string map, with no fixed fields before it.
 * marshal writes that map alone; unmarshal is empty.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class PShenquEmptyReq implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.shenquEmptyReq;

    public Map<String, String> extendInfo = new HashMap<>();

    @Override
    public final void marshal(ProtoBuffer pbuf) {
        Marshaller pbufm = new Marshaller();
        // setData is called even when the map is empty, so the buffer always receives the map's
        // encoding, including the encoding for zero entries.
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
