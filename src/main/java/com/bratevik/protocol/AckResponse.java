/*
 * Typed response of type 6 that reads nothing beyond the base decode.
 */
package com.bratevik.protocol;

public final class AckResponse extends TypedResponse {
	public AckResponse() {
		this.responseType = 6;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
	}
}
