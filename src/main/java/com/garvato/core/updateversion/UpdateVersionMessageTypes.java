/*
 * Message-type ids for the version check; the request and response use consecutive values.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class UpdateVersionMessageTypes {
    public static final Uint32 requestType = new Uint32(304);
    public static final Uint32 responseType = new Uint32(305);
}
