/*
 * Builds the outgoing book-anchor request for the subscription service. Callers set action (one of
 * the ACTION_ constants, 1 to 4), anchorId and any extendInfo entries, then call encode to
 * serialize them. getMaxType and getMinType give service 3110 and command 207, which route the
 * message.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Marshaller;
import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoListUtils;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class BookAnchorReq implements EntProtocol {
    public static final Uint32 SERVICE_ID = SubscribeConstants.SERVICE_ID;
    public static final Uint32 BOOK_ANCHOR_REQ = SubscribeCmd.BOOK_ANCHOR_REQ;
    public static final Uint32 ACTION_SUBSCRIBE = new Uint32(1);
    public static final Uint32 ACTION_UNSUBSCRIBE = new Uint32(2);
    public static final Uint32 ACTION_QUERY = new Uint32(3);
    public static final Uint32 ACTION_SYNC = new Uint32(4);
    public Uint32 action;
    public Uint32 anchorId;
    // 扩展字段
    public Map<String, String> extendInfo;

    /**
     * Fields start at zero with an empty map, so encoding an untouched request sends action 0,
     * which matches none of the ACTION_ constants, plus an empty extension map.
     */
    public BookAnchorReq() {
        action = new Uint32(0);
        anchorId = new Uint32(0);
        extendInfo = new HashMap<String, String>();
    }

    @Override
    public final void decode(ProtoBuffer pbuffer) {
    }

    @Override
    public final void encode(ProtoBuffer pbuffer) {
        // The wire order is action, then anchorId, then the string map, and the receiver must read
        // them in that order. The marshalled bytes replace the buffer's contents at the end.
        Marshaller marshaller = new Marshaller();
        marshaller.pushUint32(action);
        marshaller.pushUint32(anchorId);

        ProtoListUtils.marshalStringMap(marshaller, extendInfo);

        pbuffer.setBytes(marshaller.toByteArray());
    }

    @Override
    public final Uint32 getMaxType() {
        return SERVICE_ID;
    }

    @Override
    public final Uint32 getMinType() {
        return BOOK_ANCHOR_REQ;
    }

    public String toString() {
        return "BookAnchorReq{action=" + this.action + ", anchorId=" + this.anchorId + ", extendInfo=" + this.extendInfo + '}';
    }
}
