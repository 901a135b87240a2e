/*
 * Decodes a message whose type byte is set to 61 and whose payload is one int.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class SingleValuePacket extends BaseMessage {

	public int value;
	
	public SingleValuePacket() {
		this.msgType = 61;
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		value = readInt();
	}
	
}
