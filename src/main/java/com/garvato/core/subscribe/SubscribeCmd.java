/*
 * Holds the command numbers of the subscription service. BookAnchorReq and BookAnchorRsp return
 * 207 and 208 from getMinType, and each is paired with service 3110.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class SubscribeCmd {
    public static final Uint32 SUBSCRIBE_REQ = new Uint32(205);
    public static final Uint32 UNSUBSCRIBE_REQ = new Uint32(206);
    public static final Uint32 BOOK_ANCHOR_REQ = new Uint32(207);
    public static final Uint32 BOOK_ANCHOR_RSP = new Uint32(208);
    public static final Uint32 SUBSCRIBE_RSP = new Uint32(203);
    public static final Uint32 UNSUBSCRIBE_RSP = new Uint32(204);
}
