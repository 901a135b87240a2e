/*
 * Defines the reply to the count request: a result code, a signed 64-bit resId and an extendInfo
 * map, which unmarshal reads in that order. marshal writes nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class PShenquCountRsp implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.shenquCountRsp;

    /**
     * Both fixed fields start at zero, so before unmarshal they read as zero, not null.
     */
    public Uint32 resultCode = new Uint32(0);
    public Int64 resId = new Int64(0);
    public Map<String, String> extendInfo = new HashMap<>();

    @Override
    public final void marshal(ProtoBuffer pbuf) {
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
        ProtoReader preader = new ProtoReader(pbuf.getData());
        this.resultCode = preader.popUint32();
        this.resId = preader.popInt64();
        // Fills the existing map. The reader must already have consumed exactly resultCode and
        // resId at this point.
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
