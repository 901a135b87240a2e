/*
 * Request with code 59 and no fields of its own; a() just returns super.a().
 */
package com.im.protocol.message.cmd;

import com.im.protocol.message.DefaultMessage;

public final class PingRequest extends DefaultMessage {
    @Override
    public final int c() { return 59; }

    @Override
    public final byte[] a() {
        return super.a();
    }
}
