/*
 * Builds an outgoing request with type id 72 whose body is two ints, first then second, written
 * before super.encode() returns the bytes.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

public final class PairRequest extends DefaultMessage {
    int first;
    int second;

    public PairRequest(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int getTypeId() {
        return 72;
    }
    @Override
    public final byte[] encode() {
        this.writeInt(this.first);
        this.writeInt(this.second);
        return super.encode();
    }

}
