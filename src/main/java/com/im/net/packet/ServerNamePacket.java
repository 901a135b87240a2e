/*
 * Decodes a message tagged '.': five ints followed by a name read as UTF-8.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

public class ServerNamePacket extends BaseMessage {

	public int firstValue;
	public int secondValue;
	public int thirdValue;
	public int fourthValue;
	public int fifthValue;
	public String name;
	
	public ServerNamePacket() {
		this.msgType = (byte) '.';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		firstValue = readInt();
		secondValue = readInt();
		thirdValue = readInt();
		fourthValue = readInt();
		fifthValue = readInt();
		// The name is the last value, so the five ints must all come first in the payload.
		name = readEncodedString("utf-8");
	}
	
}
