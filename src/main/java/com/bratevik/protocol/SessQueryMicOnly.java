/*
 * Reads no fields beyond sessionId and cid, but turns on the session mic lookup.
 */
package com.bratevik.protocol;

public final class SessQueryMicOnly extends SessQueryBase {
    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
    }

    @Override
    public final boolean useSessMicInfo() {
        return true;
    }
}
