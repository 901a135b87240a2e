/*
 * Decodes a message tagged '`': three ints followed by a text read as UTF-8.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class TextTripletPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public String text;

    public TextTripletPacket() {
        msgType = (byte) '`';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        thirdValue = readInt();
        // The text is read only after all three ints.
        text = readEncodedString("utf-8");
    }
}
