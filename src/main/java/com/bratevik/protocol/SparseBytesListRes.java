/*
 * Command 10011 reply with the same layout as 10015. decode reads an entry count, then for each
 * entry a pair count and the key and block pairs.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class SparseBytesListRes extends ProtocolMessage {
	public SparseBytes[] entries;

	public SparseBytesListRes() {
		this.command = 10011;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		int i = this.readInt();
		// A count below 0 or above the payload length divided by 4 gives no entries; an 80-byte
		// payload caps the count at 20.
		if (i < 0 || i > paramArrayOfByte.length / 4) {
			this.entries = new SparseBytes[0];
			return;
		}
		this.entries = new SparseBytes[i];
		for (int j = 0;; j++) {
			if (j >= i)
				return;
			this.entries[j] = new SparseBytes();
			int k = this.readInt();
			this.entries[j].values = new SparseArray();
			for (int l = 0; l < k; l++) {
				int i1 = this.readInt();
				byte[] arrayOfByte = this.readBytes();
				// A null block is not stored, so getValue returns an empty array for that key.
				if (arrayOfByte == null)
					continue;
				this.entries[j].values.put(i1, arrayOfByte);
			}
		}
	}
}
