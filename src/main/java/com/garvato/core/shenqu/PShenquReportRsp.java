/*
 * Defines the reply to the report request: a result code and then an extendInfo map, which
 * unmarshal reads in that order. marshal writes nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class PShenquReportRsp implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.shenquReportRsp;

    /**
     * Null until unmarshal assigns it, unlike the zero-initialised codes in the count and offset
     * replies.
     */
    public Uint32 resultCode;
    public Map<String, String> extendInfo = new HashMap<>();

    @Override
    public final void marshal(ProtoBuffer pbuf) {
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
        ProtoReader preader = new ProtoReader(pbuf.getData());
        // The same two-field body as the like reply; getMinType is what keeps them apart.
        this.resultCode = preader.popUint32();
        ProtoMapReader.readMap(preader, this.extendInfo);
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
