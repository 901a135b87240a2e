/*
 * Service id 3110, also used by ChannelFavorService; the command ids tell them apart.
 */
package com.garvato.core.channel.audience;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class AudienceServiceId {

	public static final Uint32 SERVICE_ID = new Uint32(3110);
}
