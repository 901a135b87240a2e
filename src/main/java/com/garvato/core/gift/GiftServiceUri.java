/*
 * Holds service id 3100, which each gift message class here returns from getMaxType.
 */
package com.garvato.core.gift;

import com.yy.mobile.yyprotocol.core.Uint32;

public final class GiftServiceUri {
    public static final Uint32 SERVICE_URI = new Uint32(3100);
}
