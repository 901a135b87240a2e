/*
 * Service id that both version-check messages use as their max type.
 */
package com.garvato.core.updateversion;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class UpdateVersionService {
    public static final Uint32 serviceId = new Uint32(3110);
}
