/*
 * Sets msgType to 22 and decodes an int roomId, a boolean locked and an int size, then the utf-8
 * ownerName and description strings, in this order.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class RoomDetail extends BaseMessage {
	public int roomId;
	public boolean locked;
	public int size;
	public String ownerName;
	public String description;
	
	public RoomDetail() {
		msgType = 22;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		roomId = readInt();
		locked = readBoolean();
		size = readInt();
		ownerName = readString("utf-8");
		description = readString("utf-8");
	}
}
