/*
 * Typed response of type 4 that reads one value with readString after the base fields.
 */
package com.bratevik.protocol;

public final class StringResponse extends TypedResponse {
	public String value;

	public StringResponse() {
		this.responseType = 4;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.value = readString();
	}
}
