/*
 * Packet type 10002 whose decodeBlob reads the parent fields, then value, then data via
 * popBytes32.
 */
package com.bratevik.protocol;

public final class BlobValueResp extends BinaryPacket {
	public BlobValueResp() {
		packetType = 10002;
	}

	public int value = 0;
	public byte[] data;

	public final void decodeBlob(byte[] d) {
		super.unmarshall(d);
		value = popInt();
		data = popBytes32();
	}
}
