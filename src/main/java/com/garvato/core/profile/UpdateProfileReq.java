/*
 * Request that sends changed profile fields as a string map. ProfileImpl.updateProfile replaces
 * profileParams with the caller's map and sends the request only when that map is non-empty.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class UpdateProfileReq implements EntProtocol {

    public final static Uint32 SERVICE_ID =ServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND_ID = CommandIds.UPDATE_PROFILE_REQ;

    public Map<String,String> profileParams = new HashMap<String, String>();
    /**
     * Encoded after profileParams; ProfileImpl never fills it, so an empty map is sent.
     */
    public Map<String,String> extraParams = new HashMap<String, String>();
    @Override
    public final void encode(ProtoBuffer protoBuffer) {
        // No uid is written, only the two maps in order, so the message does not name the user
        // being updated.
        Marshaller marshaller = new Marshaller();
        ProtoListUtils.marshalStringMap(marshaller,this.profileParams);
        ProtoListUtils.marshalStringMap(marshaller,this.extraParams);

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
