/*
 * Decodes an incoming response for a page of comments. unmarshall reads result, then total, then
 * the comments as ShenquDetailMarshall records, then the extendInfo string map. marshall is empty
 * since the message is only received. getMaxType and getMinType return the service id and the
 * command id.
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

public class ShenquCommentListRsp implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd68;
    /**
     * total and result are null until unmarshall assigns them. total is read separately from
     * comments, and nothing here ties it to the list size.
     */
    public Uint32 total;
    public List<ShenquProtocol.ShenquDetailMarshall> comments = new ArrayList();
    public Map<String, String> extendInfo = new HashMap();
    public Uint32 result;

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.result = reader.readUint32();
        this.total = reader.readUint32();
        ProtoUnmarshalUtils.readList(reader, this.comments, ShenquProtocol.ShenquDetailMarshall.class);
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
