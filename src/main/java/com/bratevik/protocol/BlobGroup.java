/*
 * Holder for one group of byte arrays keyed by integer attribute id.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class BlobGroup {
    public SparseArray<byte[]> blobs;
}
