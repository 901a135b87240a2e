/*
 * Service id that every mic message class returns as its getMaxType value.
 */
package com.garvato.core.channel.micinfo;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class MicServiceIds {
    public static final Uint32 SERVICE_ID = new Uint32(3110);
}
