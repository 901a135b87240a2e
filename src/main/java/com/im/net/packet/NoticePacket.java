/*
 * Decodes a message tagged 'R': four ints, a title string, then a single byte.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class NoticePacket extends BaseMessage {

    public int areaId;
    public int mapX;
    public int mapY;
    public int seed;
    public String title;
    public byte kind;

    public NoticePacket() {
        msgType = (byte) 'R';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        areaId = readInt();
        mapX = readInt();
        mapY = readInt();
        seed = readInt();
        // The title uses readString, not the UTF-8 reader, and the kind byte is read only after
        // it.
        title = readString();
        kind = readByte();
    }
}
