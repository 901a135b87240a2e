/*
 * Lookup wrapper over decoded int and blob attributes; a missing key yields -1 or a zero-length
 * array built on each call.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class BlobTable {
    public SparseIntArray intValues;
    public SparseArray<byte[]> blobValues;

    public final int getInt(int k) {
        return intValues.get(k, -1);
    }

    public final byte[] getBytes(int k) {
        return blobValues.get(k, "".getBytes());
    }
}
