/*
 * Sets msgType to 31 and decodes two consecutive ints, first and then second.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class PairInfo extends BaseMessage {
	public int first;
	public int second;
	
	public PairInfo() {
		msgType = 31;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		first = readInt();
		second = readInt();
	}
}
