/*
 * Encodes the request for a channel's mic queue, carrying top and sub channel ids, an entry count
 * and string extras. The core sends it from queryTopMicInfo and handles the QueryMicQueueRsp
 * reply.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class QueryTopMicInfoReq implements EntProtocol {

    public final static Uint32 SERVICE_ID = MicServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND = MicCommandIds.QUERY_TOP_MIC_INFO_CMD;

    public Uint32 topSid;
    public Uint32 subSid;
    /**
     * Unsigned count of entries requested, set from the int passed to queryTopMicInfo.
     */
    public Uint32 count;
    public Map<String, String> extras;

    public QueryTopMicInfoReq() {
        topSid = new Uint32(0);
        subSid = new Uint32(0);
        count = new Uint32(0);
        extras = new HashMap<String, String>();
    }

    @Override
    public final Uint32 getMaxType() {
        return SERVICE_ID;
    }

    @Override
    public final Uint32 getMinType() {
        return COMMAND;
    }

    @Override
    public final void marshall(final ProtoBuffer buf) {
        // Pushes the three numbers, then the extras map, and hands the bytes to buf; this order is
        // the wire format.
        Marshaller mar = new Marshaller();
        mar.pushUint32(topSid);
        mar.pushUint32(subSid);
        mar.pushUint32(count);
        ProtoListUtils.marshalStringMap(mar, extras);
        buf.setData(mar.getData());
    }

    @Override
    public final void unmarshall(final ProtoBuffer buf) {
    }
}
