/*
 * Decodes a message tagged 'W' carrying four ints, read into left, top, right and bottom in that
 * order after the base decode.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class BoundsPacket extends BaseMessage {

    public int left;
    public int top;
    public int right;
    public int bottom;

    public BoundsPacket() {
        msgType = (byte) 'W';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        left = readInt();
        top = readInt();
        right = readInt();
        bottom = readInt();
    }
}
