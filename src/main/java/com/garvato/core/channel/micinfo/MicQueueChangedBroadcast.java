/*
 * Decodes the mic queue change message, which holds channel ids, a list of MicInfo entries and a
 * string map of extras. ChannelMicCoreImpl matches it by service and command id and takes micQueue
 * over as its stored queue.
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

public class MicQueueChangedBroadcast implements EntProtocol {

    public final static Uint32 SERVICE_ID = MicServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND = MicCommandIds.MIC_QUEUE_CHANGED_CMD;

    public Uint32 topSid;
    public Uint32 subSid;

    public LinkedList<MicInfo> micQueue;
    public Map<String, String> extras;

    /**
     * The defaults give non-null, empty containers, so the core can call micQueue.size() without a
     * null check.
     */
    public MicQueueChangedBroadcast() {
        topSid = new Uint32(0);
        subSid = new Uint32(0);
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
        // Reads fields in a fixed wire order; each pop advances the reader, so reordering these
        // lines would misread every later field.
        ProtoReader reader = new ProtoReader(buf.getData());
        topSid = reader.popUint32();
        subSid = reader.popUint32();
        // Entries are appended to the list created in the constructor.
        ProtoMapReader.readMarshallableList(reader, micQueue, MicInfo.class);
        ProtoMapReader.readStringMap(reader, extras);
    }
}
