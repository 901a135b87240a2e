/*
 * Request message for the mic card query, carrying top and sub channel ids and a user id. Only
 * encoding is implemented; unmarshal does nothing. marshal writes the three ids as uint32 values
 * in that order, then the extras string map, and stores the bytes in the buffer, so the order must
 * match the receiver's layout.
 */
package com.garvato.core.channel.miccard;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class MicCardQueryReq implements EntProtocol {

    //类属性定义
    public static final Uint32 serviceId = MicCardServiceIds.serviceId;
    public static final Uint32 requestCommandId = MicCardCommands.requestCommandId;

    /**
     * Any id the caller does not set is sent as 0.
     */
    public Uint32 topSid = new Uint32(0);
    public Uint32 subSid = new Uint32(0);
    public Uint32 userId = new Uint32(0);

    public Map<String, String> extras = new HashMap<String, String>();

    //接口模块的实现
    @Override
    public final Uint32 getMaxType() {
        return serviceId;
    }

    @Override
    public final Uint32 getMinType() {
        return requestCommandId;
    }

    @Override
    public final void marshal(ProtoBuffer buffer) {
        Marshaller m = new Marshaller();
        m.writeUint32(topSid);
        m.writeUint32(subSid);
        m.writeUint32(userId);

        // The map is written even when it is empty, so its encoding always follows the three ids.
        ProtoListUtils.writeStringMap(m, extras);

        buffer.setBytes(m.toBytes());
    }

    @Override
    public final void unmarshal(ProtoBuffer buffer) {
        //暂时不用
    }

}
