/*
 * Sets msgType to 10 and decodes three ints, then three utf-8 strings, then a trailing int
 * timestamp.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class ChannelInfo2 extends BaseMessage {
	public int type;
	public int level;
	public int count;
	public String name;
	public String url;
	public String icon;
	public int timestamp;
	
	public ChannelInfo2() {
		msgType = 10;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		type = readInt();
		level = readInt();
		count = readInt();
		name = readString("utf-8");
		url = readString("utf-8");
		icon = readString("utf-8");
		// The timestamp comes after the strings, so moving this read would shift every field after
		// the strings.
		timestamp = readInt();
	}
}
