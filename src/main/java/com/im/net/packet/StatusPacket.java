/*
 * Decodes a message tagged 'Q': three ints, then two strings read with readString.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class StatusPacket extends BaseMessage {

    public int id;
    public int code;
    public int level;
    public String nameA;
    public String nameB;

    public StatusPacket() {
        msgType = (byte) 'Q';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        id = readInt();
        code = readInt();
        level = readInt();
        // nameA is read before nameB, both after the three ints.
        nameA = readString();
        nameB = readString();
    }
}
