/*
 * Command 10015 message holding a list of keyed byte-block maps. decode reads an entry count, then
 * for each entry a pair count followed by that many key and block pairs.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class SparseBytesListNotify extends ProtocolMessage {
	public SparseBytes[] entries;

	public SparseBytesListNotify() {
		this.command = 10015;
	}

	@Override
	public final void decode(byte[] paramArrayOfByte) {
		super.decode(paramArrayOfByte);
		int i = this.readInt();
		// A negative count, or one above the payload length divided by 4, yields an empty array; a
		// 40-byte payload allows up to 10 entries.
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
				// A null block is skipped, leaving its key absent. A repeated key keeps the last
				// block.
				if (arrayOfByte == null)
					continue;
				this.entries[j].values.put(i1, arrayOfByte);
			}
		}
	}
}
