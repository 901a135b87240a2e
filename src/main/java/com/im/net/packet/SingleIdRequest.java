/*
 * Builds an outgoing request with type id 57 whose body is one int id, written before
 * super.encode() returns the bytes.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

public final class SingleIdRequest extends DefaultMessage {
    public int id;

    public SingleIdRequest(int id) {
        this.id = id;
    }

    @Override
    public final int getTypeId() {
        return 57;
    }
    @Override
    public final byte[] encode() {
        this.writeInt(this.id);
        return super.encode();
    }

}
