/*
 * Defines the reply to the delete-comment request, carrying a result number and an extendInfo
 * string map. Its layout matches the add-comment reply field for field. Only getMinType tells the
 * two apart, so the command number is what routes a body to this class.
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

public class PDelShenquCommentRsp implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.delShenquCommentRsp;

    /**
     * Null until unmarshal runs or a caller sets it.
     */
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
        ProtoMapReader.readMap(preader, this.extendInfo);
    }

    public String toString() {
        // Prints only the map's size, not its entries; with an empty map it shows size:0.
        return "PDelShenquCommentRsp  --[result : " + this.result + "]{extendInfo size:" + this.extendInfo.size() + "}";
    }
}
