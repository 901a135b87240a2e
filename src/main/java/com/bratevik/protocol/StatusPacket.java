/*
 * Type 13 packet that writes one status byte before the base text.
 */
package com.bratevik.protocol;

public final class StatusPacket extends BasePacket {
	public byte status;

	@Override
	public final int getType() {
		return 13;
	}

	@Override
	public final byte[] encode() {
		writeByte(this.status);
		return super.encode();
	}
}
