package com.bratevik.protocol;

import com.bratevik.base.ChannelEvent;

/**
 * Base for command messages: type is always 1 and decode first reads a message string.
 */
public class ProtocolMessage extends ChannelEvent {
	int command;
	String message;

	@Override
	public final int getCommand() {
		return this.command;
	}

	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.message = readString();
	}
}
