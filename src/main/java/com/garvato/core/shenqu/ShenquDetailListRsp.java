/*
 * Decodes an incoming paged list of Shenqu detail records. unmarshall reads result, total and
 * pageNo as Uint32 values, then the details list and the extendInfo string map. marshall is empty.
 * getMaxType and getMinType return the service id and the command id for this message.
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

public class ShenquDetailListRsp implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd60;
    /**
     * Every scalar here starts at zero, so reading one before unmarshall gives 0 rather than null,
     * unlike in ShenquCommentListRsp.
     */
    public Uint32 total = new Uint32(0);
    public List<ShenquProtocol.ShenquDetailMarshall> details = new ArrayList();
    public Map<String, String> extendInfo = new HashMap();
    public Uint32 pageNo = new Uint32(0);
    public Uint32 result = new Uint32(0);

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.result = reader.readUint32();
        this.total = reader.readUint32();
        // On the wire, pageNo sits between total and the list, and this reader depends on that
        // order.
        this.pageNo = reader.readUint32();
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
