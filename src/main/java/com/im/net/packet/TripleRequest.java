/*
 * Builds an outgoing request with type id 74 whose body is three ints.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

public final class TripleRequest extends DefaultMessage {
    int first;
    int second;
    int third;

    public TripleRequest(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final int getTypeId() {
        return 74;
    }
    @Override
    public final byte[] encode() {
        // The ints are written first, second, third; TripleRequest(1, 2, 3) encodes 1, 2, 3 before
        // super.encode() returns the bytes.
        this.writeInt(this.first);
        this.writeInt(this.second);
        this.writeInt(this.third);
        return super.encode();
    }

}
