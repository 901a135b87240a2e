/*
 * Type 8 packet with no fields of its own; encode writes only the base text.
 */
package com.bratevik.protocol;

public final class HeartbeatPacket extends BasePacket {
	@Override
	public final int getType() {
		return 8;
	}

	@Override
	public final byte[] encode() {
		return super.encode();
	}
}
