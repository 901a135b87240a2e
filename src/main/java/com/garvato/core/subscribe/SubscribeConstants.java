/*
 * Holds service number 3110, which both book-anchor messages return from getMaxType.
 */
package com.garvato.core.subscribe;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class SubscribeConstants {
    public static final Uint32 SERVICE_ID = new Uint32(3110);
}
