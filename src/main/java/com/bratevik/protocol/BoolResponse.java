package com.bratevik.protocol;

/**
 * Typed response of type 7. The enabled value comes from the constructor, and decode reads only
 * the base fields, leaving it unchanged.
 */
public final class BoolResponse extends TypedResponse {
	public boolean enabled;

	public BoolResponse(boolean paramBoolean) {
		this.responseType = 7;
		this.enabled = paramBoolean;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
	}
}
