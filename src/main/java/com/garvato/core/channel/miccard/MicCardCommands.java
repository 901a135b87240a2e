/*
 * Command ids for the mic card request and response messages, used by MicCardQueryReq and
 * MicCardQueryRes.
 */
package com.garvato.core.channel.miccard;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class MicCardCommands {

    public static final Uint32 requestCommandId = new Uint32(253);
    public static final Uint32 responseCommandId = new Uint32(254);

}
