/*
 * Decodes a message tagged 'D': an int count followed by a map from Integer keys to
 * NamedInfoPacket values.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.NamedInfoPacket;

import java.util.Map;

public class MapIntEntityPacket extends BaseMessage {

	public int count;
	public Map<Integer, NamedInfoPacket> entries;
	
	public MapIntEntityPacket() {
		this.msgType = (byte) 'D';
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void decode(byte[] data) {
		super.decode(data);
		// count is a separate field read ahead of the map; the code does not compare it with the
		// map size.
		count = readInt();
		entries = readMap(Integer.class, NamedInfoPacket.class);
	}
	
}
