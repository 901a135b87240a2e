/*
 * Protocol message carrying the logged-in uid and a string map of extra parameters. It reports the
 * request URI as its max type and the response URI as its min type. Encode and decode share one
 * wire layout.
 */
package com.garvato.core.logincheck;

import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Marshaller;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录模块Uid 请求上来
 * 
 */
public class UpdateCurrentUidRequest implements EntProtocol {

    public static final Uint32 requestUri = LoginUidRequestUri.UID_REQUEST_URI;
    public static final Uint32 responseUri = LoginUidResponseUri.UID_RESPONSE_URI;

    public Uint32 uid;
    public Map<String, String> params;

    /**
     * Defaults to uid 0 and an empty map, so encode works on a fresh instance.
     */
    public UpdateCurrentUidRequest() {
        uid = new Uint32(0);
        params = new HashMap<String, String>();
    }

    @Override
    public final Uint32 getMaxType() {
        return requestUri;
    }

    @Override
    public final Uint32 getMinType() {
        return responseUri;
    }

    @Override
    public final void encode(ProtoBuffer out) {
        Marshaller os = new Marshaller();
        os.pushUint32(this.uid);
        ProtoListUtils.pushMap(os, this.params);
        out.setData(os.getData());
    }

    @Override
    public final void decode(ProtoBuffer in) {
        // Decoding must mirror encode: the uint32 uid first, then the map, which is read into the
        // existing params.
        ProtoReader is = new ProtoReader(in.getData());
        this.uid = is.popUint32();
        ProtoMapReader.popMap(is, this.params);
    }

}
