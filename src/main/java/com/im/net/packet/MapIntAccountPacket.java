/*
 * Decodes a message tagged 'A' whose payload is a map from Integer keys to nested
 * UserProfilePacket values, read through readMap with both classes given.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.UserProfilePacket;

import java.util.Map;

public class MapIntAccountPacket extends BaseMessage {

	public Map<Integer, UserProfilePacket> entries;
	
	public MapIntAccountPacket() {
		this.msgType = (byte) 'A';
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public final void decode(byte[] data) {
		super.decode(data);
		entries = readMap(Integer.class, UserProfilePacket.class);
	}
	
}
