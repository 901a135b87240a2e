/*
 * Encodes the request for audience details of a list of uids in one channel; its reply is
 * QueryAudienceInfoRsp. ChannelMicCoreImpl builds it from the uids of the current mic queue and
 * the current channel's ids.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
* Query micList info by uid
*/
public class QueryMicListInfoReq implements EntProtocol {
    public final static Uint32 SERVICE_ID = MicServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND = MicCommandIds.QUERY_MIC_LIST_INFO_CMD;
    public Uint32 topSid;
    public Uint32 subSid;
    /**
     * The uid order is kept on the wire, and the core passes uids in queue order.
     */
    public List<Uint32> uids;
    public Map<String, String> extras;

    public QueryMicListInfoReq() {
        topSid = new Uint32(0);

        subSid = new Uint32(0);
        uids = new LinkedList<Uint32>();
        // The core never fills extras, so an empty map is encoded.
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
        // Writes top id, sub id, the uid collection and then extras, and stores the bytes in buf;
        // this field order is the wire format.
        Marshaller mar = new Marshaller();
        mar.pushUint32(topSid);
        mar.pushUint32(subSid);
        ProtoListUtils.marshalCollection(mar, uids);
        ProtoListUtils.marshalStringMap(mar, extras);
        buf.setData(mar.getData());
    }

    @Override
    public final void unmarshall(final ProtoBuffer buf) {
    }
}
