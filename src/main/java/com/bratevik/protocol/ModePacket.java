/*
 * Builds a type 15 packet that writes mode, extra and flag in that order before the base text. The
 * constructor sets extra to 0.
 */
package com.bratevik.protocol;

public final class ModePacket extends BasePacket {
	public int mode;

	public int extra;

	public boolean flag;

	@Override
	public final int getType() {
		return 15;
	}

	public ModePacket(int paramInt, boolean paramBoolean) {
		this.mode = paramInt;
		this.flag = paramBoolean;
		this.extra = 0;
	}

	@Override
	public final byte[] encode() {
		writeInt(this.mode);
		writeInt(this.extra);
		writeBoolean(Boolean.valueOf(this.flag));
		return super.encode();
	}
}
