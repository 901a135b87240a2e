/*
 * Decodes an incoming rank response. unmarshall reads result and total as Uint32 values, then the
 * details list of ShenquDetailMarshall entries and the extendInfo string map. marshall is empty.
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

public class ShenquRankRsp implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd72;
    /**
     * result and total are null until unmarshall assigns them. The layout of result, total, list
     * and map matches ShenquPublishedListRsp.
     */
    public Uint32 total;
    public Uint32 result;
    public List<ShenquProtocol.ShenquDetailMarshall> details = new ArrayList();
    public Map<String, String> extendInfo = new HashMap();

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.result = reader.readUint32();
        this.total = reader.readUint32();
        ProtoUnmarshalUtils.readList(reader, this.details, ShenquProtocol.ShenquDetailMarshall.class);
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
