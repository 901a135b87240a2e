/*
 * Holds protocol command identifiers as Uint32 constants, which the favorite-channel request and
 * response return as their min type.
 */
package com.garvato.core.channel;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * URI集合
 */
public final class ChannelCommandUris {
    public static final Uint32 favorUri = new Uint32(0x00000103);
    public static final Uint32 messageUri = new Uint32(0x0000012C);
}
