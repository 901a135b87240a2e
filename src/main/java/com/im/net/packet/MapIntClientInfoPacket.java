/*
 * Decodes a message tagged 'C': an int count, then a map from Integer keys to SimplePacket values.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.SimplePacket;

import java.util.Map;

public class MapIntClientInfoPacket extends BaseMessage {

	public int count;
	public Map<Integer, SimplePacket> entries;
	
	public MapIntClientInfoPacket() {
		this.msgType = (byte) 'C';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		// count is read as its own int before the map.
		count = readInt();
		entries = readMap(Integer.class, SimplePacket.class);
	}
	
}
