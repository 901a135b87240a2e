/*
 * Typed response of type 1. decodeScore runs the base decode and then reads one int, while plain
 * decode leaves score at 0.
 */
package com.bratevik.protocol;

public final class ScoreResponse extends TypedResponse {
	public int score;

	public ScoreResponse() {
		this.responseType = 1;
	}

	public final void decodeScore(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.score = this.readInt();
	}
}
