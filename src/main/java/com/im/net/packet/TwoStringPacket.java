/*
 * Decodes a message tagged 'a': four ints followed by two strings, each read as UTF-8.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class TwoStringPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public String first;
    public String second;

    public TwoStringPacket() {
        msgType = (byte) 'a';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        thirdValue = readInt();
        fourthValue = readInt();
        // first is read before second, both after the four ints, so swapping these reads would
        // swap the two strings.
        first = readEncodedString("utf-8");
        second = readEncodedString("utf-8");
    }
}
