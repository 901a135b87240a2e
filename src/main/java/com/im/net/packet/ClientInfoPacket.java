/*
 * Decodes a message tagged 'F': an int, then a nested SimplePacket object read through readObject
 * and cast back to its class.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.SimplePacket;

public class ClientInfoPacket extends BaseMessage {

	public int level;
	public SimplePacket clientInfo;
	
	public ClientInfoPacket() {
		this.msgType = (byte) 'F';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		level = readInt();
		clientInfo = (SimplePacket) this.readObject(SimplePacket.class);
	}
	
}
