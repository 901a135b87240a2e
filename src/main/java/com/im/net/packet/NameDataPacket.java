/*
 * Decodes a message tagged 'c': two ints, stored as gold and level, then a name read as UTF-8
 * text.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class NameDataPacket extends BaseMessage {

    public int gold;
    public int level;
    public String name;

    public NameDataPacket() {
        msgType = (byte) 'c';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        gold = readInt();
        level = readInt();
        name = readEncodedString("utf-8");
    }
}
