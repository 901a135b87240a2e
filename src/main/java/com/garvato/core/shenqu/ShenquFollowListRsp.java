/*
 * Decodes an incoming paged list response. unmarshall reads result, total and pageNo as Uint32
 * values, then the ShenquDetailMarshall entries and the extendInfo string map. marshall is empty.
 * getMaxType and getMinType return the service id and the command id.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.ProtoUnmarshalUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenquFollowListRsp implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd66;
    public static final Uint32 TYPE_ONE = new Uint32(1);
    public static final Uint32 TYPE_TWO = new Uint32(2);
    /**
     * total, result and pageNo are null until unmarshall runs, while list and extendInfo start out
     * empty.
     */
    public Uint32 total;
    public Uint32 result;
    public Uint32 pageNo;
    public List<ShenquProtocol.ShenquDetailMarshall> list = new ArrayList();
    public Map<String, String> extendInfo = new HashMap();

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.result = reader.readUint32();
        this.total = reader.readUint32();
        // The field order of result, total, pageNo, list and map is the same as in
        // ShenquDetailListRsp, so both classes decode the same byte layout.
        this.pageNo = reader.readUint32();
        ProtoUnmarshalUtils.readList(reader, this.list, ShenquProtocol.ShenquDetailMarshall.class);
        ProtoUnmarshalUtils.readStringMap(reader, this.extendInfo);
    }

    @Override
    public final Uint32 getMaxType() {
        return REQ_URI;
    }

    @Override
    public final Uint32 getMinType() {
        return RES_URI;
    }
}
