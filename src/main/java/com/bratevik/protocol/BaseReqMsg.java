/*
 * Base request of kind 1; marshall pushes type and then text, and each subclass pushes its own
 * fields before calling it.
 */
package com.bratevik.protocol;

import com.bratevik.base.ChannelMessage;

public class BaseReqMsg extends ChannelMessage {
	@Override
	public final int getKind() {
		return 1;
	}

	protected int type;
	protected String text = "";

	public final void setText(String text_) { text = text_; }

	public final void setTopSid(int _type) { type = _type; }

	@Override
	public byte[] marshall() {
		pushInt(type);
		pushString(text);
		return super.marshall();
	}
}
