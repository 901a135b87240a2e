/*
 * Defines the reply to the add-comment request: a result number followed by an extendInfo string
 * map. marshal and unmarshal write and read those two values in that order, so a body written by
 * one can be read by the other. getMaxType and getMinType return the shared service id and this
 * reply's command number.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class PAddShenquCommentRsp implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.addShenquCommentRsp;

    public Uint32 result;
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
        pbufm.push(this.result);
        ProtoListUtils.writeMap(pbufm, this.extendInfo);
        pbuf.setData(pbufm.toData());
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
        ProtoReader preader = new ProtoReader(pbuf.getData());
        this.result = preader.popUint32();
        // Fills the map already held by extendInfo instead of assigning a new one.
        ProtoMapReader.readMap(preader, this.extendInfo);
    }

    public String toString() {
        return "PAddShenquCommentRsp  --[result : " + this.result + "]{extendInfo size:" + this.extendInfo.size() + "}";
    }
}
