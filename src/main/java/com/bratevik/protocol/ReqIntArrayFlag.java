/*
 * Command 17 request pushing arrs, then the mic flag, before the base type and text; the
 * constructor sets mic to true.
 */
package com.bratevik.protocol;

public final class ReqIntArrayFlag extends BaseReqMsg {
    public int[] arrs;
    public boolean mic;

    public ReqIntArrayFlag(int type, int[] arrs) {
        this.type = type;

        this.arrs = arrs;
        mic = true;
    }

    @Override
    public final int getCmd() {
        return 17;
    }

    @Override
    public final byte[] marshall() {
        pushIntArray(arrs);
        pushBool(mic);

        return super.marshall();
    }
}
