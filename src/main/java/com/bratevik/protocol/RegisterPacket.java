/*
 * Builds a type 101 packet that writes name, the active flag, level and payload in that order,
 * before the base text.
 */
package com.bratevik.protocol;

public final class RegisterPacket extends BasePacket {
	public String name;

	public boolean active;

	public int level;

	public byte[] payload;

	/**
	 * The defaults are overwritten by the arguments, so active is always true after construction.
	 * The other fields take the values passed in, null included.
	 */
	public RegisterPacket(String name, int level, byte[] payload) {
		this.name = null;
		this.active = true;
		this.level = 0;
		this.payload = null;
		this.name = name;
		this.active = true;
		this.level = level;
		this.payload = payload;
	}

	@Override
	public final int getType() {
		return 101;
	}

	@Override
	public final byte[] encode() {
		writeString(this.name);
		writeBoolean(Boolean.valueOf(this.active));
		writeInt(this.level);
		writeBytes(this.payload);
		return super.encode();
	}
}
