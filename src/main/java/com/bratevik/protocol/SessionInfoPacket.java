/*
 * Builds a type 7 session info packet from a platform byte. version starts at 0, the four strings
 * start empty and the three extra blocks start null.
 */
package com.bratevik.protocol;

public final class SessionInfoPacket extends BasePacket {
	public byte version;
	public byte platform;
	public int sessionType;
	public int roomId;
	public int subId;
	public String nickname;
	public String avatarUrl;
	public String signature;
	public String location;
	public byte[] extraA;
	public byte[] extraB;
	public byte[] extraC;

	public SessionInfoPacket(byte platform) {
		nickname = "";
		avatarUrl = "";
		signature = "";
		location = "";
		extraA = null;
		extraB = null;
		extraC = null;
		this.version = (byte) 0;
		this.platform = platform;
	}

	@Override
	public final int getType() {
		return 7;
	}

	/**
	 * The wire order is version, platform, sessionType, roomId, the four strings, extraA, extraB,
	 * then subId and extraC, then the base text. subId follows the blocks rather than roomId.
	 */
	@Override
	public final byte[] encode() {
		writeByte(this.version);
		writeByte(this.platform);
		writeInt(this.sessionType);
		writeInt(this.roomId);
		writeString(this.nickname);
		writeString(this.avatarUrl);
		writeString(this.signature);
		writeString(this.location);
		writeBytes(this.extraA);
		this.writeBytes(this.extraB);

		writeInt(this.subId);
		writeBytes(this.extraC);
		return super.encode();
	}
}
