/*
 * Reads valueA, valueB and valueC after sessionId and cid, without any mic lookups.
 */
package com.bratevik.protocol;

public final class SessQueryTriple extends SessQueryBase {
    public int valueA = 0;
    public int valueB = 0;
    public int valueC = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        valueA = popInt();
        valueB = popInt();
        valueC = popInt();
    }
}
