/*
 * Builds a type 102 packet with a flag byte and four byte blocks that start as empty arrays.
 * setPayload fills one pair of blocks and sets that pair's bit in flag.
 */
package com.bratevik.protocol;

public final class ExtraInfoPacket extends BasePacket {
	public byte flag;
	public byte[] data1;
	public byte[] data2;
	public byte[] data3;
	public byte[] data4;

	public ExtraInfoPacket() {
		data1 = "".getBytes();
		data2 = "".getBytes();
		data3 = "".getBytes();
		data4 = "".getBytes();
	}

	@Override
	public final int getType() {
		return 102;
	}

	/**
	 * Mode 1 fills data1 and data2, mode 2 fills data3 and data4, and any other value changes
	 * nothing. The bits accumulate, so calling with 1 and then 2 leaves flag at 3.
	 */
	public final void setPayload(byte paramInt1, byte[] paramArrayOfByte1,
			byte[] paramArrayOfByte2) {
		if (paramInt1 == 1) {
			this.flag |= paramInt1;
			this.data1 = paramArrayOfByte1;
			this.data2 = paramArrayOfByte2;
		} else if (paramInt1 == 2) {
			this.flag |= paramInt1;
			this.data3 = paramArrayOfByte1;
			this.data4 = paramArrayOfByte2;
		}
	}

	@Override
	public final byte[] encode() {
		// All four blocks are written whether filled or not; flag records which pairs were set.
		writeByte(this.flag);
		writeBytes(this.data1);
		writeBytes(this.data2);
		writeBytes(this.data3);
		writeBytes(this.data4);
		return super.encode();
	}
}
