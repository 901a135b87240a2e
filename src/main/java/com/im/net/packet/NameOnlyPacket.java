/*
 * Decodes a message tagged '_': two ints followed by a name read as UTF-8, in that fixed order.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class NameOnlyPacket extends BaseMessage {

    public int firstValue;
    public int secondValue;
    public String name;

    public NameOnlyPacket() {
        msgType = (byte) '_';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        firstValue = readInt();
        secondValue = readInt();
        name = readEncodedString("utf-8");
    }
}
