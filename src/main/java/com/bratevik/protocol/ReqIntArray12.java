/*
 * Command 12 request that pushes values before the base type and text.
 */
package com.bratevik.protocol;

public final class ReqIntArray12 extends BaseReqMsg {
    public int[] values;

    @Override
    public final int getCmd() {
        return 12;
    }

    @Override
    public final byte[] marshall() {
        pushIntArray(values);

        return super.marshall();
    }
}
