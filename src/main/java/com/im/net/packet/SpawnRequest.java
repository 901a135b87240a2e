/*
 * Builds an outgoing request with type id 81 carrying six ints, five of them from the constructor.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

public final class SpawnRequest extends DefaultMessage {
    public int typeId;
    public int x;
    public int y;
    public int direction;
    public int reserved;
    public int extra;

    public SpawnRequest(int typeId, int x, int y, int direction, int extra) {
        this.typeId = typeId;
        this.x = x;
        this.y = y;
        this.direction = direction;
        // reserved is fixed at 0 here; SpawnRequest(5, 1, 2, 3, 9) encodes 5, 1, 2, 3, 0, 9, with
        // the zero in fifth place.
        this.reserved = 0;
        this.extra = extra;
    }

    @Override
    public final int getTypeId() {
        return 81;
    }
    @Override
    public final byte[] encode() {
        this.writeInt(this.typeId);
        this.writeInt(this.x);
        this.writeInt(this.y);
        this.writeInt(this.direction);
        this.writeInt(this.reserved);
        this.writeInt(this.extra);
        return super.encode();
    }

}
