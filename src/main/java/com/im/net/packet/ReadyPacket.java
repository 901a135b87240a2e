/*
 * Decodes a message tagged 'b' with four ints read into x, y, w and h, in that order.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class ReadyPacket extends BaseMessage {
	public int x;
	public int y;
	public int w;
	public int h;

    public ReadyPacket() {
        this.msgType = (byte) 'b';
    }
    
    @Override
    public final void decode(byte[] data) {
        super.decode(data);
    	x = this.readInt();
    	y = this.readInt();
    	w = this.readInt();
    	h = this.readInt();
    }
}
