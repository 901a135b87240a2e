/*
 * Builds a type 14 packet that collects byte blocks by int key in a SparseArray. It encodes them
 * as an entry count followed by key and block pairs.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class MapPacket extends BasePacket {
	SparseArray<byte[]> entries;

	public MapPacket() {
		this.entries = new SparseArray();
	}

	@Override
	public final int getType() {
		return 14;
	}

	public final void put(int paramInt, byte[] paramArrayOfByte) {
		this.entries.put(paramInt, paramArrayOfByte);
	}

	@Override
	public final byte[] encode() {
		int i = this.entries.size();
		writeInt(i);
		// SparseArray keeps its keys sorted, so keyAt yields them in ascending order; blocks put
		// under keys 9 and then 3 go out as 3, then 9.
		for (int j = 0;; j++) {
			if (j >= i)
				return super.encode();
			// keys are written as 16-bit values
			short s = (short) this.entries.keyAt(j);
			writeShort(s);
			writeBytes((byte[]) this.entries.get(s));
		}
	}
}
