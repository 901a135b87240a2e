/*
 * Decodes a message tagged 'G': five ints followed by a single byte flag.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class EquipPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public byte flag;

    public EquipPacket() {
        msgType = (byte) 'G';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        thirdValue = readInt();
        fourthValue = readInt();
        fifthValue = readInt();
        // The flag is read with readByte, so it is one byte taken after the five ints rather than
        // another int.
        flag = readByte();
    }
}
