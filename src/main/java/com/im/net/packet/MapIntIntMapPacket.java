/*
 * Decodes a message tagged '<' whose whole payload is one map from Integer keys to nested
 * IntMapPacket values.
 */
package com.im.net.packet;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.IntMapPacket;

import java.util.Map;

public class MapIntIntMapPacket extends BaseMessage {

	public Map<Integer, IntMapPacket> entries;
	
	public MapIntIntMapPacket() {
		this.msgType = (byte) '<';
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		entries = readMap(Integer.class, IntMapPacket.class);
	}
	
}
