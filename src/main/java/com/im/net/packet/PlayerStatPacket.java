/*
 * Decodes a message tagged 'Y': an int stat id, then a nested ReferencePacket read by readObject
 * and cast back to that class.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.ReferencePacket;

public class PlayerStatPacket extends BaseMessage {

    public int statId;
    public ReferencePacket stat;

    public PlayerStatPacket() {
        msgType = (byte) 'Y';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        statId = readInt();
        stat = (ReferencePacket) readObject(ReferencePacket.class);
    }
}
