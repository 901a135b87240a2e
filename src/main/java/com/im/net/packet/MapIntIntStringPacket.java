/*
 * Decodes a message tagged '@' whose whole payload is a map from Integer keys to nested
 * IntStringPacket values, read by readMap.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.IntStringPacket;

import java.util.Map;

public class MapIntIntStringPacket extends BaseMessage {

	public Map<Integer, IntStringPacket> entries;
	
	public MapIntIntStringPacket() {
		this.msgType = (byte) '@';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		entries = readMap(Integer.class, IntStringPacket.class);
	}
	
}
