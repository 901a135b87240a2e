/*
 * Decodes a message tagged 'U': four ints followed by a text read as UTF-8.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class ChatPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public int thirdValue;
    public int fourthValue;
    public String message;

    public ChatPacket() {
        msgType = (byte) 'U';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        thirdValue = readInt();
        fourthValue = readInt();
        // The text is read only after all four ints, with the charset named explicitly rather than
        // through readString.
        message = readEncodedString("utf-8");
    }
}
