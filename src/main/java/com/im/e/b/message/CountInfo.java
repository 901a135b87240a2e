/*
 * Sets msgType to 20 and decodes an int code, a boolean flag and an int total, in that order.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class CountInfo extends BaseMessage {
	public int code;
	public boolean flag;
	public int total;
	
	public CountInfo() {
		msgType = 20;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		code = readInt();
		flag = readBoolean();
		total = readInt();
	}
}
