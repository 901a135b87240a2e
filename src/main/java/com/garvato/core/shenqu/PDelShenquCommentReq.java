/*
 * Defines the request that names one comment of one resource by commentId and resId, together with
 * an extendInfo string map. marshal writes commentId, then resId, then the map, and unmarshal
 * reads them back in that order.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class PDelShenquCommentReq implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.delShenquCommentReq;

    /**
     * Both ids are unsigned 64-bit values with no default, so both stay null until set.
     */
    public Uint64 commentId;
    /**  资源id  */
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
        // commentId goes first and resId second. Both have the same type, so swapping these lines
        // would still encode but would exchange the two ids on the far side.
        pbufm.push(this.commentId);
        pbufm.push(this.resId);
        ProtoListUtils.writeMap(pbufm, this.extendInfo);
        pbuf.setData(pbufm.toData());
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
        ProtoReader preader = new ProtoReader(pbuf.getData());
        this.commentId = preader.popUint64();
        this.resId = preader.popUint64();
        ProtoMapReader.readMap(preader, this.extendInfo);
    }

    @Override
    public String toString() {
        return "PDelShenquCommentReq  --[commentid : " + this.commentId + "][resid : " + this.resId + "]{extendInfo size:" + this.extendInfo.size() + "}";
    }
}
