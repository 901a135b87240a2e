/*
 * Decodes the reply to the uid query: a result code, one map per user from numeric field keys to
 * text values, and string extras. ChannelMicCoreImpl turns each map into an AudienceMicInfo.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QueryAudienceInfoRsp implements EntProtocol{

    public static final Uint32 SERVICE_ID = MicServiceIds.SERVICE_ID;
    public static final Uint32 COMMAND = MicCommandIds.QUERY_AUDIENCE_INFO_RSP_CMD;
    public Uint32 result;
    /**
     * Values are text even for numeric fields; the core parses them and uses 0 when a key is
     * missing.
     */
    public List<Map<Uint32, String>> audienceInfos;
    public Map<String, String> extras;

    public QueryAudienceInfoRsp() {
        result = new Uint32(0);
        audienceInfos = new LinkedList<Map<Uint32, String>>();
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
        ProtoReader reader = new ProtoReader(buf.getData());
        // The wire order is result, audience map list, extras. The core never reads the result
        // code and only checks whether the list is empty.
        result = reader.popUint32();
        ProtoMapReader.readMapList(reader, audienceInfos);
        ProtoMapReader.readStringMap(reader, extras);
    }
}
