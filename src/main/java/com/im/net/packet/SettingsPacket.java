/*
 * Decodes a message tagged ']': an int mode, a boolean, four ints, then a byte of flags.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class SettingsPacket extends BaseMessage {

    public int mode;
    public boolean enabled;
    public int param1;
    public int param2;
    public int param3;
    public int param4;
    public byte flags;

    public SettingsPacket() {
        msgType = (byte) ']';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        mode = readInt();
        // The boolean sits between mode and the four params, so it must be read at exactly this
        // point.
        enabled = readBoolean();
        param1 = readInt();
        param2 = readInt();
        param3 = readInt();
        param4 = readInt();
        flags = readByte();
    }
}
