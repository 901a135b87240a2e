/*
 * Defines the request that adds a comment to a resource. marshal writes resId, offset, comment and
 * then extendInfo into one byte block and stores it in the given buffer. unmarshal pops the same
 * four values back in the same order. getMaxType and getMinType return the service id and command
 * number that tie this body to its type.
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

public class PAddShenquCommentReq implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.addShenquCommentReq;

    /**
     * Has no default, unlike comment and extendInfo, so it is null until a caller sets it; the
     * same holds for offset.
     */
    public Uint64 resId;
    public Uint32 offset;
    public String comment = "";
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
        // The order of these pushes is the wire layout, and unmarshal pops in the same order.
        // Reordering one side alone would shift every later field.
        pbufm.push(this.resId);
        pbufm.push(this.offset);
        pbufm.push(this.comment);
        ProtoListUtils.writeMap(pbufm, this.extendInfo);
        pbuf.setData(pbufm.toData());
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
        ProtoReader preader = new ProtoReader(pbuf.getData());
        this.resId = preader.popUint64();
        this.offset = preader.popUint32();
        this.comment = preader.popString();
        ProtoMapReader.readMap(preader, this.extendInfo);
    }

    public String toString() {
        return "PAddShenquCommentReq  --[resid : " + this.resId + "][offset : " + this.offset + "][comment : " + this.comment + "]{extendInfo size:" + this.extendInfo.size() + "}";
    }
}
