/*
 * Builds an outgoing request that adds a comment. marshall writes content, shenquId and type, then
 * the extendInfo string map, in that order, and stores the bytes in the buffer. getMaxType returns
 * the service id and getMinType returns the command id, and together they tag the message.
 * unmarshall does nothing, because this class only encodes.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMarshalUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ShenquAddCommentReq implements EntProtocol {
    public static final Uint32 REQ_URI = ShenquServiceConst.serviceId;
    public static final Uint32 RES_URI = ShenquCommandIds.shenquCmd69;
    /**
     * content starts as an empty string rather than null, so a comment the caller never sets is
     * still written as a string.
     */
    public String content = "";
    public Map<String, String> extendInfo = new HashMap();
    public Uint32 shenquId = new Uint32(0);
    public Uint32 type = new Uint32(0);

    @Override
    public final void marshall(ProtoBuffer protoBuffer) {
        Marshaller marshaller = new Marshaller();
        marshaller.writeString(this.content);
        marshaller.writeUint32(this.shenquId);
        marshaller.writeUint32(this.type);
        ProtoMarshalUtils.writeStringMap(marshaller, this.extendInfo);
        protoBuffer.setBytes(marshaller.toBytes());
    }

    @Override
    public final void unmarshall(ProtoBuffer protoBuffer) {
    }

    @Override
    public final Uint32 getMaxType() {
        return REQ_URI;
    }

    @Override
    public final Uint32 getMinType() {
        return RES_URI;
    }
}
