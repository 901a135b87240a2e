/*
 * Outbound request with c() 3 whose body is two ints.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

public final class PullImMsgRequest extends DefaultMessage {
    int firstValue;
    int secondValue;

    public PullImMsgRequest(int foo, int bar) {
        this.firstValue = foo;
        this.secondValue = bar;
    }

    @Override
    public final int c() { return 3; }

    /**
     * Writes firstValue, then secondValue, before super.a() returns the written bytes.
     */
    @Override
    public final byte[] a() {
        this.a(this.firstValue);
        this.a(this.secondValue);
        return super.a();
    }
}
