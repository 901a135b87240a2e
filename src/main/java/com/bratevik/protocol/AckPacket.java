/*
 * Builds a type 100 packet that writes dataA and dataB as byte blocks, then the code and subCode
 * bytes, ahead of the base text. subCode starts at 0.
 */
package com.bratevik.protocol;

public final class AckPacket extends BasePacket {
	public byte[] dataA;

	public byte[] dataB;
	public byte code;

	public byte subCode;

	public AckPacket() {
		this.subCode = (byte) 0;
	}

	@Override
	public final int getType() {
		return 100;
	}

	@Override
	public final byte[] encode() {
		writeBytes(this.dataA);
		writeBytes(this.dataB);
		writeByte(this.code);
		writeByte(this.subCode);
		return super.encode();
	}
}
