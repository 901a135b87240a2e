/*
 * Decodes a message tagged 'Z': five ints, two UTF-8 strings, then one more int.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class ExtendedPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public String first;
    public String second;
    public int last;

    public ExtendedPacket() {
        msgType = (byte) 'Z';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        thirdValue = readInt();
        fourthValue = readInt();
        fifthValue = readInt();
        first = readEncodedString("utf-8");
        second = readEncodedString("utf-8");
        // The trailing int comes after both strings, so it is reached only once both strings have
        // been read in full; any change to the string reads shifts it.
        last = readInt();
    }
}
