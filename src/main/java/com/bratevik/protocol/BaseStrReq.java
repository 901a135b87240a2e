/*
 * Base request of kind 4 whose marshall pushes only text, after subclasses have pushed theirs.
 */
package com.bratevik.protocol;

import com.bratevik.base.ChannelMessage;

public class BaseStrReq extends ChannelMessage {
	@Override
	public final int getKind() {
		return 4;
	}

	protected String text = "";

	@Override
	public byte[] marshall() {
		pushString(text);
		return super.marshall();
	}
}
