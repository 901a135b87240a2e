/*
 * Reply to a profile update, made of a result code and a string map. ProfileImpl passes result to
 * onUpdateProfile and does not read the map.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class UpdateProfileRsp implements EntProtocol {
    public final static Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND_ID = CommandIds.UPDATE_PROFILE_RSP;

    /**
     * Null until decode runs, unlike the other Uint32 fields in these messages, which start at 0.
     */
    public Uint32 result;
    public Map<String,String> params = new HashMap<String, String>();
    @Override
    public final void encode(ProtoBuffer protoBuffer) {

    }

    @Override
    public final void decode(ProtoBuffer protoBuffer) {

        // Reads result first and the map after it; encode writes nothing because this type is only
        // received.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.result=reader.popUint32();
        ProtoMapReader.unmarshalStringMap(reader,this.params);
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
