/*
 * Like SessQueryFlagged, reading code and enabled after cid, but with the session mic lookup
 * turned on.
 */
package com.bratevik.protocol;

public final class SessQueryFlaggedMic extends SessQueryBase {
    public int code = 0;
    public Boolean enabled = false;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        code = popInt();
        enabled = popBool();
    }

    @Override
    public final boolean useSessMicInfo() {
        return true;
    }
}
