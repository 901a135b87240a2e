/*
 * Builds an outgoing request with type id 91 holding two ints and a string.
 */
package com.im.net.packet;

import com.im.protocol.message.DefaultMessage;

public final class NamedRequest extends DefaultMessage {
    public int id;
    public int type;
    public String name;

    public NamedRequest(int id, int type, String name) {
        this.id = id;
        this.type = type;
        this.name = name;
    }

    @Override
    public final int getTypeId() {
        return 91;
    }
    @Override
    public final byte[] encode() {
        this.writeInt(this.id);
        this.writeInt(this.type);
        // The name goes through writeString after both ints, so the receiver sees id, type, then
        // name.
        this.writeString(this.name);
        return super.encode();
    }

}
