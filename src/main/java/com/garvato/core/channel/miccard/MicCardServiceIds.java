/*
 * Service id shared by the mic card request and response messages and checked in
 * MicCardCoreImpl.onReceive.
 */
package com.garvato.core.channel.miccard;

import com.yy.mobile.yyprotocol.core.Uint32;

/**
 * 麦上名片协议相关
 */
public final class MicCardServiceIds {

    public static final Uint32 serviceId = new Uint32(3110);

}
