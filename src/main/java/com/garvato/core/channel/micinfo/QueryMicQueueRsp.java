/*
 * Decodes the reply to QueryTopMicInfoReq: a result, channel ids, a mode value, the MicInfo queue
 * and extras. ChannelMicCoreImpl reads only the channel ids and the queue, and keeps the list
 * itself as its stored queue.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * let the channel micQueue query response
 */
public class QueryMicQueueRsp implements EntProtocol {

    public final static Uint32 SERVICE_ID = MicServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND = MicCommandIds.QUERY_TOP_MIC_INFO_RSP_CMD;

    /**
     * result and mode are decoded, but ChannelMicCoreImpl does not read them.
     */
    public Uint32 result;
    public Uint32 topSid;
    public Uint32 subSid;
    public Uint32 mode;
    public LinkedList<MicInfo> micQueue;
    public Map<String, String> extras;

    /**
     * Non-null defaults let the core call micQueue.size() even when decoding adds nothing.
     */
    public QueryMicQueueRsp() {
        result = new Uint32(0);
        topSid = new Uint32(0);
        subSid = new Uint32(0);
        mode = new Uint32(0);
        micQueue = new LinkedList<MicInfo>();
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
    }

    @Override
    public final void unmarshall(final ProtoBuffer buf) {
        // Fields must be popped in this order: the four fixed numbers, then the queue list and the
        // extras map.
        ProtoReader reader = new ProtoReader(buf.getData());
        result = reader.popUint32();
        topSid = reader.popUint32();
        subSid = reader.popUint32();
        mode = reader.popUint32();
        ProtoMapReader.readMarshallableList(reader, micQueue, MicInfo.class);
        ProtoMapReader.readStringMap(reader, extras);
    }
}
