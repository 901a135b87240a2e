/*
 * Command 15 request that adds no fields, so only the base type and text are pushed.
 */
package com.bratevik.protocol;

public final class ReqSimple15 extends BaseReqMsg {
    public ReqSimple15(int type) {
        this.type = type;
    }

    @Override
    public final int getCmd() {
        return 15;
    }

    @Override
    public final byte[] marshall() {
        return super.marshall();
    }
}
