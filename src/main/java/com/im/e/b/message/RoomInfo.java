/*
 * Sets msgType to 35 and decodes a nested MixedMediaPacket, then the ints roomId, capacity and
 * online, then a utf-8 title.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;
import com.im.protocol.messages.MixedMediaPacket;

public class RoomInfo extends BaseMessage {
	public MixedMediaPacket detail;
	public int roomId;
	public int capacity;
	public int online;
	public String title;
	
	public RoomInfo() {
		msgType = 35;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		// The nested object is read first, so the ints that follow start only where it ends.
		detail = (MixedMediaPacket) readObject(MixedMediaPacket.class);
		roomId = readInt();
		capacity = readInt();
		online = readInt();
		title = readString("utf-8");
	}
}
