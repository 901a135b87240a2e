/*
 * Defines a reply holding a result code, a total count, a list of detail entries and an extendInfo
 * map. unmarshal reads them in that order, with list items of type
 * ShenquProtocol.ShenquDetailMarshall. marshal writes nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenquDetailRsp implements EntProtocol {
    public static final Uint32 _SvcId = ShenquServiceConst.serviceId;
    public static final Uint32 _CmdId = ShenquMinTypes.shenquDetailRsp;

    public Uint32 resultCode;
    /**
     * Read separately from details, so nothing here ties it to the list's size.
     */
    public Uint32 totalCount;
    public List<ShenquProtocol.ShenquDetailMarshall> details = new ArrayList<>();
    public Map<String, String> extendInfo = new HashMap<>();

    @Override
    public final Uint32 getMinType() {
        return _CmdId;
    }

    @Override
    public final Uint32 getMaxType() {
        return _SvcId;
    }

    @Override
    public final void marshal(ProtoBuffer pbuf) {
    }

    @Override
    public final void unmarshal(ProtoBuffer pbuf) {
        ProtoReader preader = new ProtoReader(pbuf.getData());
        this.resultCode = preader.popUint32();
        this.totalCount = preader.popUint32();
        // Passes the element class along with the target list. The list sits between the two fixed
        // fields and the map on the wire, so this call must stay in this position.
        ProtoMapReader.readList(preader, this.details, ShenquProtocol.ShenquDetailMarshall.class);
        ProtoMapReader.readMap(preader, this.extendInfo);
    }
}
