/*
 * Sets msgType to 13 and decodes three ints (typeId, major, minor) followed by one utf-8 label
 * string.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class NameInfo extends BaseMessage {
	public int typeId;
	public int major;
	public int minor;
	public String label;
	
	public NameInfo() {
		msgType = 13;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		typeId = readInt();
		major = readInt();
		minor = readInt();
		label = readString("utf-8");
	}
}
