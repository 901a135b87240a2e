/*
 * Sets msgType to 8 and decodes an int sessionId, a byte platform and a utf-8 device string.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class SessionInfo extends BaseMessage {
	public int sessionId;
	public byte platform;
	public String device;
	
	public SessionInfo() {
		msgType = 8;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		sessionId = readInt();
		platform = readByte();
		device = readString("utf-8");
	}
}
