/*
 * Sets msgType to 19 and decodes the ints major and minor, then title through readString and
 * subtitle through readUtf, both with utf-8.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class TitleInfo extends BaseMessage {
	public int major;
	public int minor;
	public String title;
	public String subtitle;
	
	public TitleInfo() {
		msgType = 19;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		
		major = readInt();
		minor = readInt();
		title = readString("utf-8");
		subtitle = readUtf("utf-8");
	}
}
