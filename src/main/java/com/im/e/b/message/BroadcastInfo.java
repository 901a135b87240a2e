/*
 * Sets msgType to 9 and decodes three ints (code, channel, seq), then three utf-8 strings (sender,
 * text, extra), in this fixed order.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class BroadcastInfo extends BaseMessage {
	public int code;
	public int channel;
	public int seq;
	public String sender;
	public String text;
	public String extra;
	
	public BroadcastInfo() {
		msgType = 9;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		code = readInt();
		channel = readInt();
		seq = readInt();
		sender = readString("utf-8");
		text = readString("utf-8");
		extra = readString("utf-8");
	}
}
