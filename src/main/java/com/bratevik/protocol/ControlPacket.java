/*
 * Builds a type 6 packet from an op byte and two ints. They are written in the order op, param1,
 * param2, ahead of the base text.
 */
package com.bratevik.protocol;

public final class ControlPacket extends BasePacket {
	public byte op;

	public int param1;

	public int param2;

	@Override
	public final int getType() {
		return 6;
	}

	public ControlPacket(byte op, int param1, int param2) {
		this.op = op;
		this.param1 = param1;
		this.param2 = param2;
	}

	@Override
	public final byte[] encode() {
		writeByte(this.op);
		writeInt(this.param1);
		writeInt(this.param2);
		return super.encode();
	}
}
