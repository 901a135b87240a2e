/*
 * Profile reply made of a result code, a user type, a string map of profile fields keyed by
 * EntUserInfo's constants, and an extras map. ProfileImpl reads userType and the profile map from
 * it to build an EntUserInfo.
 */
package com.garvato.core.profile;

import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class RequestProfileRsp implements EntProtocol {

    public final static Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
    public  final static Uint32 COMMAND_ID = CommandIds.RESPONSE_PROFILE;
    public  Uint32 result = new Uint32(0);
    public  Uint32 userType = new Uint32(0);
    public Map<String,String> profile = new HashMap<String,String>();
    public Map<String,String> extras = new HashMap<String, String>();

    /**
     * Writes nothing, because this type is only decoded.
     */
    @Override
    public final void encode(ProtoBuffer protoBuffer) {


    }

    @Override
    public final void decode(ProtoBuffer protoBuffer) {
        // Reads in the order result, userType, profile, extras, and fills both maps into the
        // instances created with this object.
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.result=reader.popUint32();
        this.userType = reader.popUint32();
        ProtoMapReader.unmarshalStringMap(reader,this.profile);
        ProtoMapReader.unmarshalStringMap(reader,this.extras);
        Logger2.info(this,"abc isAnchor");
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
