/*
 * Service id that all seven profile message classes return from getMaxType.
 */
package com.garvato.core.profile;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class ServiceIds {
    public final static Uint32 SERVICE_ID = new Uint32(3110);

}
