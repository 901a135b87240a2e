/*
 * Defines a report request with a signed 64-bit resId, a text content and an extendInfo map.
 * marshal writes them in that order; unmarshal is empty.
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

public class PShenquReportReq implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.shenquReportReq;

    public Int64 resId = new Int64(0);
    /**
     * Defaults to an empty string, not null, so a report with no text still pushes a string value.
     */
    public String content = "";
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
        // Pushed as a String, the same way the add-comment request writes its comment text.
        pbufm.push(this.content);
        ProtoListUtils.writeMap(pbufm, this.extendInfo);
        pbuf.setData(pbufm.toData());
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
    }
}
