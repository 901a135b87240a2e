/*
 * Request for one user's profile, built by ProfileImpl.requestProfile with the uid set and params
 * left empty; the reply is RequestProfileRsp.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class RequestProfileReq implements EntProtocol {
    public final static Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND_ID = CommandIds.REQUEST_PROFILE;
    public  Uint32 uid = new Uint32(0);
    /**
     * Extra pairs encoded after the uid; ProfileImpl's requests leave this map empty.
     */
    public Map<String,String> params = new HashMap<String,String>();
    @Override
    public final void encode(ProtoBuffer protoBuffer) {
        // Writes the uid first and the string map after it. decode stays empty because ProfileImpl
        // only sends this message.
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(this.uid);
        ProtoListUtils.marshalStringMap(marshaller,this.params);
        protoBuffer.setData(marshaller.getData());
    }

    @Override
    public final void decode(ProtoBuffer protoBuffer) {

    }

    @Override
    public final Uint32 getMaxType() {
        return SERVICE_ID;
    }

    @Override
    public final Uint32 getMinType() {
        return COMMAND_ID;
    }
}
