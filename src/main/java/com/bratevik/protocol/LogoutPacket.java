/*
 * Type 2 packet with no fields of its own; only the base text is encoded.
 */
package com.bratevik.protocol;

public final class LogoutPacket extends BasePacket {
	@Override
	public final int getType() {
		return 2;
	}

	@Override
	public final byte[] encode() {
		return super.encode();
	}
}
