/*
 * Decodes a message tagged 'B' with the same Integer-to-String map layout as the '>' message,
 * differing only in its type byte.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

import java.util.Map;

public class MapIntStringPacket2 extends BaseMessage {

	public Map<Integer, String> entries;
	
	public MapIntStringPacket2() {
		this.msgType = (byte) 'B';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		entries = readMap(Integer.class, String.class);
	}
	
}
