/*
 * Outgoing protocol message carrying the app's current version string and an extension map. Its
 * max and min types (service id and request message type) route it to the update-version service.
 * Only encoding does anything.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class CheckUpdateRequest implements EntProtocol {

    /**
     * This is the same service id the response uses, so both sides of the exchange share one max
     * type.
     */
    public static final Uint32 serviceId = UpdateVersionService.serviceId;
    public static final Uint32 messageType = UpdateVersionMessageTypes.requestType;

    /** 客户端当前app版本  */
    public String currentVersion = "";

    /** 额外信息, 备用*/
    public Map<String, String> extendInfo = new HashMap<String, String>();

    @Override
    public final void encode(ProtoBuffer pb) {
        // The payload order is fixed: the version string first, then the string map. A decoder of
        // this payload must read the fields in the same order.
        Marshaller marshaller = new Marshaller();
        marshaller.writeString(currentVersion);
        ProtoListUtils.writeStringMap(marshaller, extendInfo);
        pb.setData(marshaller.marshall());
    }

    @Override
    public final void decode(ProtoBuffer pb) {}

    @Override
    public final Uint32 getMaxType() {
        return serviceId;
    }

    @Override
    public final Uint32 getMinType() {
        return messageType;
    }

    @Override
    public String toString() {
        return "PCheckUpdateReq" + "{currentVersion=" + currentVersion + ", extendInfo=" + extendInfo + '}';
    }
}
