/*
 * Same lookup shape as BlobTable: getInt returns -1, and getBlob returns a zero-length array, when
 * the key is absent.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

public final class PropertyBag {
    public SparseIntArray intValues;
    public SparseArray<byte[]> blobValues;

    public final int getInt(int k) {
        return intValues.get(k, -1);
    }

    public final byte[] getBlob(int k) {
        return blobValues.get(k, "".getBytes());
    }
}
