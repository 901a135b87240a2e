/*
 * Decodes a message tagged ';' whose payload is a single int stored in count.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class CountPacket extends BaseMessage {

	public int count;
	
	public CountPacket() {
		this.msgType = (byte) ';';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		count = readInt();
	}
	
}
