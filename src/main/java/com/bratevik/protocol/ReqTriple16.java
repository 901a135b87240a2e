/*
 * Command 16 request pushing first, second and third in that order. Type keeps its default of zero
 * unless setTopSid is called.
 */
package com.bratevik.protocol;

public final class ReqTriple16 extends BaseReqMsg {
    public int first;
    public int second;
    public int third;

    public ReqTriple16(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final int getCmd() {
        return 16;
    }

    @Override
    public final byte[] marshall() {
        pushInt(first);
        pushInt(second);
        pushInt(third);

        return super.marshall();
    }
}
