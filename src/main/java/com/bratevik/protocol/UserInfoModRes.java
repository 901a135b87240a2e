package com.bratevik.protocol;

import android.util.SparseArray;

/**
 * Packet type 16: the result of a user info change, the end time of its limit, then the changed
 * properties as a count followed by key and blob pairs.
 */
public final class UserInfoModRes extends BinaryPacket {
    public UserInfoModRes() {
        // OfflineResp also reports type 16.
        packetType = 16;
    }

    public int resCode;
    public byte[] limitEndTime;
    public SparseArray<byte[]> props = new SparseArray<byte[]>();

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);
        resCode = popInt();
        limitEndTime = popBytes();
        // The count is signed, so zero or a negative count reads no pairs. A repeated key keeps
        // the later blob.
        int propCount = popInt();
        for (int i = 0; i < propCount; i++) {
            int key = popInt();
            props.put(key, popBytes());
        }
    }
}
