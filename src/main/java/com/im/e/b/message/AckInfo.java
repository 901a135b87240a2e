/*
 * Sets msgType to 14 and, after the base decode, reads an int code, a boolean accepted flag and an
 * int retry count, in that order.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class AckInfo extends BaseMessage {
	public int code;
	public boolean accepted;
	public int retry;
	
	public AckInfo() {
		msgType = 14;
	}
	
	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		code = readInt();
		accepted = readBoolean();
		retry = readInt();
	}
	
}
