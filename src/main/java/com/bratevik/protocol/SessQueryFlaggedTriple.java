/*
 * Reads code, enabled and count after cid, in that order, with both mic lookups off.
 */
package com.bratevik.protocol;

public final class SessQueryFlaggedTriple extends SessQueryBase {
    public int code = 0;
    public Boolean enabled = false;
    public int count = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        code = popInt();
        enabled = popBool();
        count = popInt();
    }
}
