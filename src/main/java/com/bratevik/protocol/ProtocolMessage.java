package com.bratevik.protocol;

import com.bratevik.base.ChannelEvent;

/**
 * Base for command messages: the type is the command, the cmd is always 1, and unmarshall (which
 * decode reaches) first reads a message string.
 */
public class ProtocolMessage extends ChannelEvent {
	int command;
	String message;

	@Override
	public final int getType() {
		return this.command;
	}

	@Override
	public final int getCmd() {
		return 1;
	}

	@Override
	public void unmarshall(byte[] paramArrayOfByte) {
		super.unmarshall(paramArrayOfByte);
		this.message = readString();
	}
}
