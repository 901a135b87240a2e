/*
 * Decodes an incoming response that holds a list of Shenqu detail records. unmarshall reads a
 * Uint32 result, then the ShenquDetailMarshall entries, then the extendInfo string map. marshall
 * is empty because this message is only received. getMaxType and getMinType return the service id
 * and the command id that identify the message.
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

public class ShenquAnchorListRsp implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd86;
    public List<ShenquProtocol.ShenquDetailMarshall> list = new ArrayList();
    public Map<String, String> extendInfo = new HashMap();
    /**
     * result stays null until unmarshall runs, while list and extendInfo start out empty.
     */
    public Uint32 result;

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getBytes());
        this.result = reader.readUint32();
        // The entries are decoded straight after result from the same reader, so result must be
        // read first for the list to start at the right byte.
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
