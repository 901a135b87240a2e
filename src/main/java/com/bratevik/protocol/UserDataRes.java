/*
 * Command 10017 reply: a uid int followed by one payload byte block.
 */
package com.bratevik.protocol;

public final class UserDataRes extends ProtocolMessage {
	public int uid;

	public byte[] payload;

	public UserDataRes() {
		this.command = 10017;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.uid = this.readInt();
		this.payload = this.readBytes();
	}
}
