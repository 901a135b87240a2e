/*
 * Decodes packet type 12 into BlobTable objects that callers query with getInt and getBytes. Each
 * table gets both of its maps before any pairs are read, so both lookups work on every table this
 * method creates.
 */
package com.bratevik.protocol;

import android.util.SparseArray;
import android.util.SparseIntArray;

/**
 * Packet type 12: the list type, then tables, each holding int attributes then blob attributes.
 */
public final class TableListResp extends BinaryPacket {
    public TableListResp() {
        packetType = 12;
    }

    public int type = 0;
    public BlobTable[] tables;

    @Override
    public final void unmarshall(byte[] b) {
        super.unmarshall(b);

        type = popInt();
        int tableCount = popInt();
        // A negative count, or one above a quarter of the input length, yields an empty tables
        // array; for example, a 48-byte input accepts at most 12 tables.
        if (tableCount < 0 || tableCount > b.length / 4) {
            tables = new BlobTable[0];
            return;
        }
        tables = new BlobTable[tableCount];
        int tableIntAttrCount;
        int tableIntAttrName;
        int tableIntAttrValue;
        int tableBlobAttrCount;
        int tableBlobAttrName;
        byte[] tableBlobAttrValue;
        for (int a = 0; a < tableCount; a++) {
            tables[a] = new BlobTable();
            tableIntAttrCount = popInt();
            tables[a].intValues = new SparseIntArray();
            // Int pairs go into a SparseIntArray, so a repeated name keeps the last value, and
            // getInt falls back to -1 for absent names.
            for (int b1 = 0; b1 < tableIntAttrCount; b1++) {
                tableIntAttrName = popInt();
                tableIntAttrValue = popInt();
                tables[a].intValues.put(tableIntAttrName, tableIntAttrValue);
            }
            tableBlobAttrCount = popInt();
            tables[a].blobValues = new SparseArray<byte[]>();
            for (int b2 = 0; b2 < tableBlobAttrCount; b2++) {
                tableBlobAttrName = popInt();
                tableBlobAttrValue = popBytes();
                // Null blob values are skipped, leaving getBytes to return its empty default for
                // that name.
                if (tableBlobAttrValue != null) {
                    tables[a].blobValues.put(tableBlobAttrName, tableBlobAttrValue);
                }
            }
        }
    }
}
