/*
 * Session query that reads one code int after cid, with no mic lookups.
 */
package com.bratevik.protocol;

public final class SessQueryCode extends SessQueryBase {
    public int code = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        code = popInt();
    }
}
