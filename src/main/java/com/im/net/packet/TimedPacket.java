/*
 * Decodes a message tagged 'H': three ints, two longs, then a label string.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class TimedPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public long startTime;
    public long endTime;
    public String label;

    public TimedPacket() {
        msgType = (byte) 'H';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        thirdValue = readInt();
        // Both times are read with readLong, so they are wider than the ints before them; the
        // label follows the second long.
        startTime = readLong();
        endTime = readLong();
        label = readString();
    }
}
