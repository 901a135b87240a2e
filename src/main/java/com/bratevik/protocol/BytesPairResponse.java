package com.bratevik.protocol;

/**
 * Typed response of type 5 whose decode reads two byte blocks, first and then second, after the
 * base fields.
 */
public final class BytesPairResponse extends TypedResponse {
	public byte[] first;

	public byte[] second;

	public BytesPairResponse() {
		this.responseType = 5;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.first = this.readBytes();
		this.second = this.readBytes();
	}
}
