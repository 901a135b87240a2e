/*
 * Reads the book-anchor reply of the subscription service, routed by service 3110 and command 208.
 * decode pulls result, action and anchorId as unsigned 32-bit values, then the extension string
 * map, from the buffer's bytes. Callers compare result with RESULT_OK and action with the ACTION_
 * constants. encode writes nothing.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.ProtoBuffer;
import com.yy.mobile.yyprotocol.core.ProtoMapReader;
import com.yy.mobile.yyprotocol.core.ProtoReader;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.ent.protos.EntProtocol;

import java.util.HashMap;
import java.util.Map;

public class BookAnchorRsp implements EntProtocol {
    public static final Uint32 SERVICE_ID = SubscribeConstants.SERVICE_ID;
    public static final Uint32 BOOK_ANCHOR_RSP = SubscribeCmd.BOOK_ANCHOR_RSP;
    public static final Uint32 RESULT_OK = new Uint32(0);
    public static final Uint32 ACTION_SUBSCRIBE = new Uint32(1);
    public static final Uint32 ACTION_UNSUBSCRIBE = new Uint32(2);
    public static final Uint32 ACTION_QUERY = new Uint32(3);
    public Uint32 result;
    public Uint32 action;
    public Uint32 anchorId;
    // 扩展字段
    public Map<String, String> extendInfo;

    /**
     * Defaults are zero, so an instance that was never decoded reports result 0, the same value as
     * RESULT_OK.
     */
    public BookAnchorRsp() {
        this.result = new Uint32(0);
        this.action = new Uint32(0);
        this.anchorId = new Uint32(0);
        this.extendInfo = new HashMap<String, String>();
    }

    @Override
    public final void decode(ProtoBuffer pbuffer) {
        // Fields are read in the fixed order result, action, anchorId, map. If a sender changes
        // the order or width of a field, every later field is misread.
        ProtoReader reader = new ProtoReader(pbuffer.getBytes());
        this.result = reader.popUint32();
        this.action = reader.popUint32();
        this.anchorId = reader.popUint32();

        // The map created in the constructor is passed in to receive the decoded entries.
        ProtoMapReader.unmarshalStringMap(reader, extendInfo);
    }

    @Override
    public final void encode(ProtoBuffer pbuffer) {
    }

    @Override
    public final Uint32 getMaxType() {
        return SERVICE_ID;
    }

    @Override
    public final Uint32 getMinType() {
        return BOOK_ANCHOR_RSP;
    }

    public String toString() {
        return "BookAnchorRsp{result=" + this.result + ", action=" + this.action + ", anchorId=" + this.anchorId + ", extendInfo=" + this.extendInfo + '}';
    }
}
