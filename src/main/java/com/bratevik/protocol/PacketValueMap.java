/*
 * Holds an int map and a byte-block map. getValue returns the block for a key, or a new empty
 * array when the key is absent. byteValues must be assigned before getValue is called.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class PacketValueMap {
	public SparseIntArray intValues;

	public SparseArray<byte[]> byteValues;

	public final byte[] getValue(int paramInt) {
		return (byte[]) this.byteValues.get(paramInt, "".getBytes());
	}
}
