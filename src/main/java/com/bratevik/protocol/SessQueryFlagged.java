/*
 * Reads code and a boolean after cid, boxing the boolean into the Boolean enabled field; no mic
 * lookups run.
 */
package com.bratevik.protocol;

public final class SessQueryFlagged extends SessQueryBase {
    public int code = 0;
    public Boolean enabled = false;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        code = popInt();
        enabled = popBool();
    }
}
