/*
 * Builds an outgoing request with type id 90 carrying three coordinates and a flags int.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

public final class MoveRequest extends DefaultMessage {
    public int x;
    public int y;
    public int z;
    public int flags;

    public MoveRequest(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // flags starts at 0; MoveRequest(10, 20, 30) encodes the ints 10, 20, 30, 0 in that order.
        this.flags = 0;
    }

    @Override
    public final int getTypeId() {
        return 90;
    }
    @Override
    public final byte[] encode() {
        this.writeInt(this.x);
        this.writeInt(this.y);
        this.writeInt(this.z);
        this.writeInt(this.flags);
        return super.encode();
    }

}
