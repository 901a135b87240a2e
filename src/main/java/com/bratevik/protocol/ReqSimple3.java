/*
 * Command 3 request that adds no fields, so only the base type and text are pushed.
 */
package com.bratevik.protocol;

public final class ReqSimple3 extends BaseReqMsg {
    public ReqSimple3(int type) {
        this.type = type;
    }

    @Override
    public final int getCmd() {
        return 3;
    }

    @Override
    public final byte[] marshall() {
        return super.marshall();
    }
}
