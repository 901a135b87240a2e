/*
 * Wraps a keyed byte-block map. getValue returns a new empty array for a missing key, and values
 * must be assigned first.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class SparseBytes {
	public SparseArray<byte[]> values;

	public final byte[] getValue(int entryKey) {
		return (byte[]) this.values.get(entryKey, "".getBytes());
	}
}
