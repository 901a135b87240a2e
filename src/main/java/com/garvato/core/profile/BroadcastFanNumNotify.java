/*
 * Wire message that carries a user's fan count under the profile service id and the BROADCAST_FANS
 * command. ProfileImpl decodes it and forwards the uid and count to onBroadcastFanNum, and
 * CommandIds pairs no request with it.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class BroadcastFanNumNotify implements EntProtocol {
    public final static Uint32 SERVICE_ID = ServiceIds.SERVICE_ID;
    public final static Uint32 COMMAND_ID = CommandIds.BROADCAST_FANS;

    public Uint32 uid = new Uint32(0);
    public Uint32 fansNum = new Uint32(0);
    /**
     * Extra string pairs that follow the two numbers; decode fills this existing map.
     */
    public Map<String,String> params = new HashMap<String, String>();

    @Override
    public final Uint32 getMaxType() {
        return SERVICE_ID;
    }

    @Override
    public final Uint32 getMinType() {
        return COMMAND_ID;
    }

    @Override
    public final void encode(ProtoBuffer protoBuffer) {
        // Field order is uid, fansNum, then the string map, and decode reads them in that same
        // order; changing one side alone misaligns every later field.
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(this.uid);
        marshaller.pushUint32(this.fansNum);
        ProtoListUtils.marshalStringMap(marshaller,this.params);
        protoBuffer.setData(marshaller.getData());
    }

    @Override
    public final void decode(ProtoBuffer protoBuffer) {
        ProtoReader reader = new ProtoReader(protoBuffer.getData());
        this.uid = reader.popUint32();
        this.fansNum = reader.popUint32();
        ProtoMapReader.unmarshalStringMap(reader, this.params);
    }
}
