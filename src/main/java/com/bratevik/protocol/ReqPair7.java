/*
 * Command 7 request that pushes its single int value ahead of the base type and text.
 */
package com.bratevik.protocol;

public final class ReqPair7 extends BaseReqMsg {
    private int value;

    public ReqPair7(int type, int value) {
        this.type = type;

        this.value = value;
    }

    @Override
    public final int getCmd() {
        return 7;
    }

    @Override
    public final byte[] marshall() {
        pushInt(value);

        return super.marshall();
    }
}
