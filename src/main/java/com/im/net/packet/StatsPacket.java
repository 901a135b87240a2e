/*
 * Decodes a message whose type byte is set to 91: six ints followed by one boolean.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class StatsPacket extends BaseMessage {

    public int valueA;
    public int valueB;
    public int valueC;
    public int valueD;
    public int valueE;
    public int valueF;
    public boolean enabled;

    public StatsPacket() {
        msgType = 91;
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        valueA = readInt();
        valueB = readInt();
        valueC = readInt();
        valueD = readInt();
        valueE = readInt();
        valueF = readInt();
        // The boolean is read last, after valueF, so the sender must place it after all six ints.
        enabled = readBoolean();
    }
}
