/*
 * Reads four ints, valueA through valueD, after cid. The session mic lookup is enabled, so
 * sessionMics may be set before those ints are read.
 */
package com.bratevik.protocol;

public final class SessQueryQuad extends SessQueryBase {
    public int valueA = 0;
    public int valueB = 0;
    public int valueC = 0;
    public int valueD = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        valueA = popInt();
        valueB = popInt();
        valueC = popInt();
        valueD = popInt();
    }

    @Override
    public final boolean useSessMicInfo() {
        return true;
    }
}
