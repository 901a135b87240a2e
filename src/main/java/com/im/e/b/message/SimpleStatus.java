/*
 * Sets msgType to 18 and decodes an int code, a boolean active flag and an int version.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class SimpleStatus extends BaseMessage {
	public int code;
	public boolean active;
	public int version;
	
	public SimpleStatus() {
		msgType = 18;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		code = readInt();
		active = readBoolean();
		version = readInt();
	}
}
