package com.bratevik.protocol;

import com.bratevik.base.ChannelEvent;

/**
 * Base for typed responses: the command is responseType and the type is always 3.
 */
public class TypedResponse extends ChannelEvent {
	int responseType;

	@Override
	public final int getCommand() {
		return this.responseType;
	}

	@Override
	public final int getType() {
		return 3;
	}

	@Override
	public void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
	}
}
