/*
 * Reply that carries a status, a uid and that user's fan count. ProfileImpl decodes it and
 * forwards the three numbers to onQueryFansNum, leaving the extras map unread.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class QueryFansNumRsp implements EntProtocol {
    public final static Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND_ID = CommandIds.QUERY_FANS_RSP;

    public Uint32 status = new Uint32(0);
    public Uint32 uid = new Uint32(0);
    public Uint32 fansNum = new Uint32(0);
    public Map<String, String> extras = new HashMap<String, String>();

    public QueryFansNumRsp() {
    }

    @Override
    public final Uint32 getMaxType() {
        return SERVICE_ID;
    }

    @Override
    public final Uint32 getMinType() {
        return COMMAND_ID;
    }

    /**
     * Writes nothing, because this message is only decoded from received data.
     */
    @Override
    public final void encode(ProtoBuffer protoBuffer) {
    }

    @Override
    public final void decode(ProtoBuffer protoBuffer) {
        // Reads status, uid, fansNum and then the extras map in the exact order the data must
        // arrive; reordering these pops would put each value in the wrong field.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.status = reader.popUint32();
        this.uid = reader.popUint32();
        this.fansNum = reader.popUint32();
        ProtoMapReader.unmarshalStringMap(reader, this.extras);
    }
}
