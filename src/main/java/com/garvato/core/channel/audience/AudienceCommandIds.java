/*
 * Command ids for the online-user list request and its response.
 */
package com.garvato.core.channel.audience;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class AudienceCommandIds {

	public static final Uint32 CMD_REQ = new Uint32(255);
	public static final Uint32 CMD_RSP = new Uint32(256);
}
