/*
 * Reads one extra int after cid and enables the session mic lookup.
 */
package com.bratevik.protocol;

public final class SessQueryWithExtra extends SessQueryBase {

    public int extra = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        extra = popInt();
    }

    @Override
    public final boolean useSessMicInfo() {
        return true;
    }
}
