/*
 * Reads code and enabled after cid; the multi-mic lookup is on and runs before these two are
 * popped.
 */
package com.bratevik.protocol;

public final class SessQueryFlagMulti extends SessQueryBase {
    public int code = 0;
    public boolean enabled = false;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        code = popInt();
        enabled = popBool();
    }

    @Override
    public final boolean useMultiMicInfo() {
        return true;
    }
}
