/*
 * Base for outgoing packets. The flag is always 0, and encode appends the text string, empty by
 * default, after whatever the subclass wrote before calling super.encode.
 */
package com.bratevik.protocol;

import com.bratevik.base.ChannelMessage;

public class BasePacket extends ChannelMessage {
	protected String text;

	public BasePacket() {
		this.text = "";
	}

	@Override
	public final int getFlag() {
		return 0;
	}

	@Override
	public byte[] encode() {
		writeString(this.text);
		return super.encode();
	}
}
