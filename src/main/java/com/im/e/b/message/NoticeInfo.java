/*
 * Sets msgType to 5 and decodes an int noticeId followed by three utf-8 strings, headline, body
 * and footer, in that order.
 */
package com.im.e.b.message;

import com.im.protocol.message.BaseMessage;

public class NoticeInfo extends BaseMessage {
	public int noticeId;
	public String headline;
	public String body;
	public String footer;
	
	public NoticeInfo() {
		msgType = 5;
	}

	@Override
	public final void decode(final byte[] data) {
		super.decode(data);
		noticeId = readInt();
		headline = readString("utf-8");
		body = readString("utf-8");
		footer = readString("utf-8");
	}
}
