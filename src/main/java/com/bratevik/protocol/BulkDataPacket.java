package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a type 11 packet that writes the header, the body, the item count, then each item's bytes
 * in list order, before the base text.
 */
public final class BulkDataPacket extends BasePacket {
	public byte[] body;

	public List<byte[]> items;
	public byte[] header;

	public BulkDataPacket() {
		this.items = new ArrayList();
	}

	@Override
	public final int getType() {
		return 11;
	}

	@Override
	public final byte[] encode() {
		writeBytes(this.header);
		writeBytes(this.body);
		writeInt(this.items.size());
		// The loop leaves through the return once i reaches the size, so an empty list writes just
		// a count of 0.
		for (int i = 0;; i++) {
			if (i >= this.items.size())
				return super.encode();
			writeBytes((byte[]) this.items.get(i));
		}
	}
}
