/*
 * Builds a type 1 login packet. It takes the account and password from the constructor; session
 * data and client type default to an empty array and 0.
 */
package com.bratevik.protocol;

public final class LoginPacket extends BasePacket {
	private String account;
	private String password;
	private byte[] sessionData;
	private int clientType;

	public LoginPacket(String paramString1, String paramString2) {
		this.account = "";
		this.password = "";
		this.sessionData = new byte[0];
		this.clientType = 0;
		this.account = paramString1;
		this.password = paramString2;
	}

	@Override
	public final int getType() {
		return 1;
	}

	/**
	 * Null input keeps the current value, so encode writes the empty default rather than null.
	 */
	public final void setSessionData(byte[] paramArrayOfByte) {
		if (paramArrayOfByte != null)
			this.sessionData = paramArrayOfByte;
	}

	public final void setClientType(int paramInt) {
		this.clientType = paramInt;
	}

	/**
	 * The wire order is account, password, clientType, sessionData, then the base text from
	 * super.encode.
	 */
	@Override
	public final byte[] encode() {
		writeString(this.account);
		writeString(this.password);

		writeInt(this.clientType);
		writeBytes(this.sessionData);
		return super.encode();
	}
}
