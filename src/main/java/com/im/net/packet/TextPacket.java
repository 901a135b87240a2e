/*
 * Decodes a message tagged 'S': four ints followed by a text read with readString.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class TextPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public String text;

    public TextPacket() {
        msgType = (byte) 'S';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        thirdValue = readInt();
        fourthValue = readInt();
        // Unlike the UTF-8 reads in other packets, this text uses readString with no charset
        // argument.
        text = readString();
    }
}
