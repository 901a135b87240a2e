/*
 * Outgoing request with type id 86; encode writes no fields and just returns super.encode().
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

public final class PingRequest extends DefaultMessage {

    @Override
    public final int getTypeId() {
        return 86;
    }
    @Override
    public final byte[] encode() {
        return super.encode();
    }

}
