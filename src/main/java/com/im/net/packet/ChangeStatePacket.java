/*
 * Decodes a message tagged 'T' holding four ints and a boolean.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class ChangeStatePacket extends BaseMessage {

    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public boolean alive;

    public ChangeStatePacket() {
        msgType = (byte) 'T';
    }

    @Override
    public final void decode(byte[] data) {
        super.decode(data);
        hp = readInt();
        maxHp = readInt();
        mp = readInt();
        maxMp = readInt();
        // The boolean follows the four ints, so the sender's layout must end with it.
        alive = readBoolean();
    }
}
