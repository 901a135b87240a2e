/*
 * Sets msgType to 15 and decodes an int code followed by a boolean result.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class BoolInfo extends BaseMessage {
	public int code;
	public boolean result;
	
	public BoolInfo() {
		msgType = 15;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		code = readInt();
		result = readBoolean();
	}
}
