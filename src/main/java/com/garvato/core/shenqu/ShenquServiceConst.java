/*
 * Holds the service id 3110 that every message's getMaxType returns.
 */
package com.garvato.core.shenqu;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class ShenquServiceConst {
    public static final Uint32 serviceId = new Uint32(3110);
}
