/*
 * Request with code 62 whose a() passes the public code field to the a(int) overload and returns
 * super.a(); code can still be changed after construction.
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

public final class SingleIntRequest extends DefaultMessage {
    public int code;

    public SingleIntRequest(int value) {
        this.code = value;
    }

    @Override
    public final int c() { return 62; }

    @Override
    public final byte[] a() {
        this.a(this.code);
        return super.a();
    }
}
