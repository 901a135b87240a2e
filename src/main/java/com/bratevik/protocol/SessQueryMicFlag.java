/*
 * Reads code after cid with both mic lookups enabled, so sessionMics and sessionMultiMics may both
 * be filled.
 */
package com.bratevik.protocol;

public final class SessQueryMicFlag extends SessQueryBase {
    public int code = 0;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        code = popInt();
    }

    @Override
    public final boolean useSessMicInfo() {
        return true;
    }

    @Override
    public final boolean useMultiMicInfo() {
        return true;
    }

}
