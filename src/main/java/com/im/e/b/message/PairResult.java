/*
 * Sets msgType to 34 and decodes an int code followed by a single byte flag.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class PairResult extends BaseMessage {
	public int code;
	public byte flag;
	
	public PairResult() {
		msgType = 34;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		code = readInt();
		flag = readByte();
	}
}
