/*
 * Defines the reply to the user request: a result code, a signed 64-bit lastId and an extendInfo
 * string map. unmarshal reads them in that order. marshal has an empty body and writes nothing to
 * the buffer.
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

public class PGetShenquUserRsp implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.getShenquUserRsp;

    /**
     * Starts at zero rather than null, so reading these fields before unmarshal gives zeros.
     */
    public Uint32 resultCode = new Uint32(0);
    public Int64 lastId = new Int64(0);
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final void marshal(ProtoBuffer pbuf) {
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
        ProtoReader preader = new ProtoReader(pbuf.getData());
        this.resultCode = preader.popUint32();
        // Popped with popInt64, which matches the signed type of lastId.
        this.lastId = preader.popInt64();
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
