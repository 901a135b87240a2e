/*
 * Decodes a message tagged '^': an int count, then a map from Integer keys to
 * IntListResponsePacket values.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.IntListResponsePacket;

import java.util.Map;

public class MapIntListResponsePacket extends BaseMessage {

	public int count;
	public Map<Integer, IntListResponsePacket> entries;
	
	public MapIntListResponsePacket() {
		this.msgType = (byte) '^';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		// The count int comes before the map in the payload.
		count = readInt();
		entries = readMap(Integer.class, IntListResponsePacket.class);
	}
	
}
