/*
 * Command 1 request: typeId, uid, then the blobs as a count followed by id and byte-array pairs in
 * ascending id order, then the base fields.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class ReqSparseBlobs extends BaseReqMsg {
    private int typeId;
    private int uid;
    private SparseArray<byte[]> blobs = new SparseArray<byte[]>();

    public ReqSparseBlobs(int _type, int _typedId, int _uid) {
        type = _type;
        typeId = _typedId;
        uid = _uid;
    }

    public final void putBlob(int idx, byte[] blob) {
        // Null blobs are ignored, and putting an existing idx replaces its blob.
        if (blob != null)
            blobs.put(idx, blob);
    }

    @Override
    public final int getCmd() {
        return 1;
    }

    @Override
    public final byte[] marshall() {
        pushInt(typeId);
        pushInt(uid);

        int len = blobs.size();
        pushInt(len);
        for (int a = 0; a < len; a++) {
            int attrId = blobs.keyAt(a);
            pushInt(attrId);
            // Keys in a SparseArray are unique, so looking up by keyAt(a) yields the value at
            // position a.
            pushBytes(blobs.get(attrId));
        }

        return super.marshall();
    }
}
