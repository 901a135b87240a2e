/*
 * Decodes a message tagged 'e': a slot id, a count, then a nested ExtendedInfoPacket.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.ExtendedInfoPacket;

public class ItemSlotPacket extends BaseMessage {

    public int slotId;
    public int count;
    public ExtendedInfoPacket item;

    public ItemSlotPacket() {
        msgType = (byte) 'e';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        slotId = readInt();
        count = readInt();
        // readObject is given the class to build, and the result is cast back to that same class.
        item = (ExtendedInfoPacket) readObject(ExtendedInfoPacket.class);
    }
}
