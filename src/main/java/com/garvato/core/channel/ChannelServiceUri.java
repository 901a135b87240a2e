/*
 * Single Uint32 service identifier, shared as the max type of both the favorite-channel request
 * and the response.
 */
package com.garvato.core.channel;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class ChannelServiceUri {
    public static final Uint32 serviceUri = new Uint32(0x00000C26);
}
