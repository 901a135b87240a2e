/*
 * Service id 3110 for favor messages; AudienceServiceId uses it too.
 */
package com.garvato.core.channel.favor;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 *  频道收藏接口
 */
public final class ChannelFavorService {

    public static final Uint32 SERVICE_ID = new Uint32(3110);
}
