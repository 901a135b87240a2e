/*
 * Decodes a message tagged '>' whose payload is a single map from Integer keys to String values.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;

import java.util.Map;

public class MapIntStringPacket extends BaseMessage {

	public Map<Integer, String> entries;
	
	public MapIntStringPacket() {
		this.msgType = (byte) '>';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		entries = readMap(Integer.class, String.class);
	}
	
}
