/*
 * Same decoding and hook as SessQueryPairMic: two ints after cid, with the session mic lookup
 * enabled.
 */
package com.bratevik.protocol;

public final class SessQueryPairMicFlag extends SessQueryBase {
    public int valueA = 0;
    public int valueB = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        valueA = popInt();
        valueB = popInt();
    }

    @Override
    public final boolean useSessMicInfo() {
        return true;
    }
}
