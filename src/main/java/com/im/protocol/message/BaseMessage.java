/*
 * Base for the classes that set msgType in their constructors: b() returns that value, and c()
 * returns 100 for every subclass because both methods are final.
 */
package com.im.protocol.message;

import com.bratevik.base.g;

public class BaseMessage extends g {
    /**
     * Stays 0 unless a subclass constructor assigns it, since it is never set here.
     */
    protected int msgType;

    @Override
    public final int b() {
        return this.msgType;
    }

    @Override
    public final int c() {
        return 100;
    }

    @Override
    public void a(byte[] data) {
        super.a(data);
    }
}
