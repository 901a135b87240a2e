/*
 * Command ids that each profile message returns from getMinType. Requests and replies pair up as
 * 1/2, 3/4 and 209/210, while 301 has no paired request.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class CommandIds {
    public final static Uint32 REQUEST_PROFILE = new Uint32(1);
    public final static Uint32 RESPONSE_PROFILE = new Uint32(2);
    public final static Uint32 UPDATE_PROFILE_REQ=new Uint32(3);
    public final static Uint32 UPDATE_PROFILE_RSP=new Uint32(4);
    public final static Uint32 QUERY_FANS_REQ = new Uint32(209);
    public final static Uint32 QUERY_FANS_RSP = new Uint32(210);

    public final static Uint32 BROADCAST_FANS = new Uint32(301);
}
