/*
 * Decodes command 10030 as four ints (uid, topSid, sid, reason), then a group count. Each group is
 * a count of attribute-id and byte-array pairs stored in a BlobGroup. Null arrays are skipped, and
 * a repeated id keeps its last array.
 */
package com.bratevik.protocol;

import android.util.SparseArray;

public final class ChannelBlobResp extends ProtocolMessage {
    public ChannelBlobResp() {
        this.command = 10030;
    }

    public int uid = 0;

    public int topSid = 0;

    public int sid = 0;

    public int reason = 0;

    public BlobGroup[] groups;

    @Override
    public final void unmarshall(byte[] d) {
        super.unmarshall(d);
        uid = popInt();
        topSid = popInt();
        sid = popInt();
        reason = popInt();
        int blobTypeCount = popInt();
        // The count is bounded by the input length divided by four. With 40 bytes, up to 10 groups
        // are accepted, while 11 leaves groups empty and keeps the four ints already read.
        if (blobTypeCount < 0 || blobTypeCount > d.length / 4) {
            groups = new BlobGroup[0];
            return;
        }
        groups = new BlobGroup[blobTypeCount];
        int blobAttrCount;
        int blobAttr;
        byte[] blob;
        for (int a = 0; a < blobTypeCount; a++) {
            groups[a] = new BlobGroup();
            blobAttrCount = popInt();
            groups[a].blobs = new SparseArray<byte[]>();
            for (int i = 0; i < blobAttrCount; i++) {
                blobAttr = popInt();
                blob = popBytes();
                if (blob != null) {
                    groups[a].blobs.put(blobAttr, blob);
                }
            }
        }
    }

}
