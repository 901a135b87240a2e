/*
 * Command 36 message holding speakerId and volume ints, then audio data read through
 * readLargeBytes.
 */
package com.bratevik.protocol;

public final class SpeakerRes extends ProtocolMessage {
	public byte[] audioData;

	public int speakerId;

	public int volume;

	public SpeakerRes() {
		command = 36;
	}


	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.speakerId = this.readInt();
		this.volume = this.readInt();
		this.audioData = this.readLargeBytes();
	}
}
