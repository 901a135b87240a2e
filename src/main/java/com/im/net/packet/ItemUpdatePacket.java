/*
 * Decodes a message tagged 'd' with the same read order as ItemSlotPacket: slot id, count, then a
 * nested ExtendedInfoPacket.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.ExtendedInfoPacket;

public class ItemUpdatePacket extends BaseMessage {

    public int slotId;
    public int count;
    public ExtendedInfoPacket item;

    public ItemUpdatePacket() {
        msgType = (byte) 'd';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        slotId = readInt();
        count = readInt();
        // The nested item is read last, so both ints must precede it in the payload.
        item = (ExtendedInfoPacket) readObject(ExtendedInfoPacket.class);
    }
}
