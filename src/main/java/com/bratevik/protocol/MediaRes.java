/*
 * Command 10031 reply: a media type int, then media data read through readLargeBytes rather than
 * readBytes.
 */
package com.bratevik.protocol;

public final class MediaRes extends ProtocolMessage {
	public int mediaType;

	public byte[] mediaData;

	public MediaRes() {
		this.command = 10031;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		this.mediaType = this.readInt();
		this.mediaData = this.readLargeBytes();
	}
}
