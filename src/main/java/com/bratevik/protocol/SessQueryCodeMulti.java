/*
 * Reads code after cid and turns on the multi-mic lookup, so sessionMultiMics may be filled.
 */
package com.bratevik.protocol;

public final class SessQueryCodeMulti extends SessQueryBase {
    public int code = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        code = popInt();
    }

    @Override
    public final boolean useMultiMicInfo() {
        return true;
    }
}
