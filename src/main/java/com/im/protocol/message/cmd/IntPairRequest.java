/*
 * Request with code 6 whose a() hands firstValue and then secondValue to the a(int) overload and
 * returns super.a(); both values come only from the constructor and are package-private.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

public final class IntPairRequest extends DefaultMessage {
    int firstValue;
    int secondValue;

    public IntPairRequest(int foo, int bar) {
        this.firstValue = foo;
        this.secondValue = bar;
    }

    @Override
    public final int c() { return 6; }

    @Override
    public final byte[] a() {
        this.a(this.firstValue);
        this.a(this.secondValue);
        return super.a();
    }
}
