/*
 * Typed response of type 2 that reads the name with readText after the base fields.
 */
package com.bratevik.protocol;

public final class NameResponse extends TypedResponse {
	public String name;

	public NameResponse() {
		this.responseType = 2;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.name = readText();
	}
}
