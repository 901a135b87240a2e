/*
 * Response message for the mic card query, handled by MicCardCoreImpl.onReceive. Only decoding is
 * implemented; marshal writes nothing. unmarshal reads four uint32 values (top sid, sub sid, user
 * id, extra), then a list of uint32-keyed string maps, then a trailing string map. Any change to
 * this order shifts every later field.
 */
package com.garvato.core.channel.miccard;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MicCardQueryRes implements EntProtocol {

    //类属性定义
    public static final Uint32 serviceId = MicCardServiceIds.serviceId;
    public static final Uint32 responseCommandId = MicCardCommands.responseCommandId;

    public Uint32 topSid = new Uint32(0);
    public Uint32 subSid = new Uint32(0);
    public Uint32 userId = new Uint32(0);
    /**
     * MicCardCoreImpl does not use this value, but it must still be read so that urlMaps and
     * extras line up with the bytes.
     */
    public Uint32 extra = new Uint32(0);

    /**
     * onReceive expects the map at list position i to hold its URL under key i, counting from 1.
     */
    public List<Map<Uint32, String>> urlMaps = new ArrayList<Map<Uint32, String>>();

    public Map<String, String> extras = new HashMap<String, String>();

    //接口模块的实现
    @Override
    public final Uint32 getMaxType() {
        return serviceId;
    }

    @Override
    public final Uint32 getMinType() {
        return responseCommandId;
    }

    @Override
    public final void marshal(ProtoBuffer buffer) {
        //暂时不用
    }

    @Override
    public final void unmarshal(ProtoBuffer buffer) {
        ProtoReader reader = new ProtoReader(buffer.getBytes());

        topSid = reader.readUint32();
        subSid = reader.readUint32();
        userId = reader.readUint32();
        extra = reader.readUint32();

        // Filled in place, so urlMaps must be non-null here; its field initialiser ensures that.
        ProtoMapReader.readUint32StringMapList(reader, urlMaps);
        ProtoMapReader.readStringMap(reader, extras);
    }

}
