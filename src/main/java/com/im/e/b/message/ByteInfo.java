/*
 * Sets msgType to 6 and decodes an int code, a single byte kind and a utf-8 text string.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class ByteInfo extends BaseMessage {
	public int code;
	public byte kind;
	public String text;
	
	public ByteInfo() {
		msgType = 6;
	}
	
	@Override
	public final void decode(byte[] data) {
		super.decode(data);
		
		code = readInt();
		kind = readByte();
		text = readString("utf-8");
	}
}
