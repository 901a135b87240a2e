/*
 * Builds a type 12 packet that writes the enabled flag, the ids array, then a blob count and each
 * blob in list order, before the base text.
 */
package com.bratevik.protocol;

import java.util.ArrayList;
import java.util.List;

public final class IdListPacket extends BasePacket {
	public boolean enabled;

	public int[] ids;

	public List<byte[]> blobs;

	public IdListPacket() {
		this.blobs = new ArrayList();
	}

	@Override
	public final int getType() {
		return 12;
	}

	@Override
	public final byte[] encode() {
		writeBoolean(Boolean.valueOf(this.enabled));
		writeIntArray(this.ids);
		writeInt(this.blobs.size());
		// The loop leaves through the return once i reaches the count, so an empty list writes
		// just 0.
		for (int i = 0;; i++) {
			if (i >= this.blobs.size())
				return super.encode();
			writeBytes((byte[]) this.blobs.get(i));
		}
	}
}
