/*
 * Adds nothing to SessQueryBase decoding and leaves both mic lookups off.
 */
package com.bratevik.protocol;

public final class SessQueryMicBare extends SessQueryBase {
    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
    }


}
