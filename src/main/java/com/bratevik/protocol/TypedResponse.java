package com.bratevik.protocol;

import com.bratevik.base.ChannelEvent;

/**
 * Base for typed responses: the type is responseType and the cmd is always 3.
 */
public class TypedResponse extends ChannelEvent {
	int responseType;

	@Override
	public final int getType() {
		return this.responseType;
	}

	@Override
	public final int getCmd() {
		return 3;
	}

	@Override
	public void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
	}
}
