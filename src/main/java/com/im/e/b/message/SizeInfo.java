/*
 * Sets msgType to 33 and decodes three consecutive ints: width, height and depth.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class SizeInfo extends BaseMessage {
	public int width;
	public int height;
	public int depth;
	
	public SizeInfo() {
		msgType = 33;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		width = readInt();
		height = readInt();
		depth = readInt();
	}
}
