/*
 * Decodes a message tagged 'V' whose payload is three ints read in order into the three value
 * fields.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class ThreeIntPacket extends BaseMessage {

	public int firstValue;
	public int secondValue;
	public int thirdValue;
	
	public ThreeIntPacket() {
		this.msgType = (byte) 'V';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		firstValue = readInt();
		secondValue = readInt();
		thirdValue = readInt();
	}
	
}
