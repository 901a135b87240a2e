/*
 * Decodes a BinaryPacket of packet type 3 into three byte blocks. They are read in the order
 * sessionKey, userToken, authToken, which differs from the order the fields are declared.
 */
package com.bratevik.protocol;

public final class SessionAuthRes extends BinaryPacket {
	public byte[] authToken;

	public byte[] sessionKey;

	public byte[] userToken;

	public SessionAuthRes() {
		packetType = 3;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.sessionKey = this.readBytes();
		this.userToken = this.readBytes();
		this.authToken = this.readBytes();
	}
}
