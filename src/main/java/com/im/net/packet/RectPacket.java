/*
 * Decodes a message tagged 'X' with four ints read as startX, startY, endX, endY in that order
 * after the base decode.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class RectPacket extends BaseMessage {

    public int startX;
    public int startY;
    public int endX;
    public int endY;

    public RectPacket() {
        msgType = (byte) 'X';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        startX = readInt();
        startY = readInt();
        endX = readInt();
        endY = readInt();
    }
}
