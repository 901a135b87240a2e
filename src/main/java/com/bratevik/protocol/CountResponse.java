/*
 * Typed response of type 3. decodeCount runs the base decode and then reads one int, while plain
 * decode leaves count at 0.
 */
package com.bratevik.protocol;

public final class CountResponse extends TypedResponse {
	public int count;

	public CountResponse() {
		this.responseType = 3;
	}

	public final void decodeCount(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.count = this.readInt();
	}
}
