/*
 * Sets msgType to 30 and decodes the ints roomId and status followed by one utf-8 message string.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class RoomStatus extends BaseMessage {
	public int roomId;
	public int status;
	public String message;
	
	public RoomStatus() {
		msgType = 30;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		roomId = readInt();
		status = readInt();
		message = readString("utf-8");
	}
}
