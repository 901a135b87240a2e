/*
 * Builds the request for command 63 of the shenqu service, carrying one signed 64-bit resource id
 * and a string map. The constructor sets resId to zero and extendInfo to an empty map, so encode
 * can run on a fresh object. encode writes resId with pushInt64 and then the map; decode reads
 * nothing.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Int64;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class ShenquInfoReq implements EntProtocol {

    public static final Uint32 serviceId = ShenquServiceConst.serviceId;
    public static final Uint32 cmdId = ShenquCommandIds.shenquCmd63;

    public Int64 resId;
    public Map<String,String > extendInfo;

    public ShenquInfoReq(){
        resId = new Int64(0);
        extendInfo = new HashMap<>();
    }
    @Override
    public Uint32 getMaxType() {
        return serviceId;
    }

    @Override
    public Uint32 getMinType() {
        return this.cmdId;
    }

    @Override
    public void encode(ProtoBuffer out) {
        Marshaller marshaller = new Marshaller();
        marshaller.pushInt64(resId);
        ProtoListUtils.writeStringMap(marshaller, extendInfo);
        out.setBytes(marshaller.marshall());
    }

    @Override
    public void decode(ProtoBuffer in) {

    }
}
