/*
 * Reads valueA, then valueB, after cid, with both mic lookups off.
 */
package com.bratevik.protocol;

public final class SessQueryPair extends SessQueryBase {
    public int valueA = 0;
    public int valueB = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        valueA = popInt();
        valueB = popInt();
    }
}
