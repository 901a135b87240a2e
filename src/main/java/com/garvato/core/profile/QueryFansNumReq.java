/*
 * Request for a user's fan count, sent by ProfileImpl.queryFansNum; the reply arrives as
 * QueryFansNumRsp under the paired command id.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class QueryFansNumReq implements EntProtocol {
    public final static Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND_ID =CommandIds.QUERY_FANS_REQ;

    public  Uint32 uid = new Uint32(0);
    /**
     * Encoded after the uid; ProfileImpl leaves it empty, so only an empty map is written.
     */
    public Map<String,String> params = new HashMap<String, String>();

    @Override
    public final Uint32 getMaxType() {
        return  SERVICE_ID;
    }

    @Override
    public final Uint32 getMinType() {
        return COMMAND_ID;
    }

    @Override
    public final void encode(ProtoBuffer protoBuffer) {
        // Writes the uid, then the string map. decode reads nothing because this message is only
        // sent.
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(this.uid);
        ProtoListUtils.marshalStringMap(marshaller,this.params);
        protoBuffer.setData(marshaller.getData());
    }

    @Override
    public final void decode(ProtoBuffer protoBuffer) {

    }
}
