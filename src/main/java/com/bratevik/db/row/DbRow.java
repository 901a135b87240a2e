/*
 * Decodes one row into five public maps keyed by column index, one map per value type. Both entry
 * points read the same layout. For int, byte, boolean, byte array and string, in that order, there
 * is a count, then that many pairs, each an int key followed by a value. The maps are never
 * cleared, so decoding twice into one instance merges both rows.
 */
package com.bratevik.db.row;

import android.util.Log;

import com.bratevik.base.ProtocolReader;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DbRow extends ProtocolReader {

    public Map<Integer, Integer> intValues = new HashMap();

    public Map<Integer, Byte> byteValues = new HashMap();

    public Map<Integer, Boolean> boolValues = new HashMap();

    public Map<Integer, String> stringValues = new HashMap();

    public Map<Integer, byte[]> bytesValues = new HashMap();

    @Override
    public final void decode(byte[] data) {
        // Empty data returns before super.decode runs, so every map stays empty and DbRecordImpl
        // serves only its fallbacks.
        if (data.length == 0) {
            Log.i("YYSDK", "no such row...");
            return;
        }
        super.decode(data);
        int ints = readInt();
        for (int i = 0; i < ints; i++) {
            // Java evaluates arguments left to right, so the key is read before its value. A
            // repeated key keeps the later value.
            intValues.put(readInt(), readInt());
        }

        int bytes = readInt();
        for (int i = 0; i < bytes; i++) {
            byteValues.put(readInt(), readByte());
        }
        int bools = readInt();
        for (int i = 0; i < bools; i++) {
            boolValues.put(readInt(), readBoolean());
        }

        int bytesValuesN = readInt();
        for (int i = 0; i < bytesValuesN; i++) {
            bytesValues.put(readInt(), readBytes());
        }

        int stringN = readInt();
        for (int i = 0; i < stringN; i++) {
            stringValues.put(readInt(), readString());
        }
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        super.readFrom(buffer);
        // Unlike decode, this path skips the header first. The sections that follow are read in
        // the same order as in decode.
        skipHeader();
        int ints = readInt();
        for (int i = 0; i < ints; i++) {
            intValues.put(readInt(), readInt());
        }

        int bytes = readInt();
        for (int i = 0; i < bytes; i++) {
            byteValues.put(readInt(), readByte());
        }
        int bools = readInt();
        for (int i = 0; i < bools; i++) {
            boolValues.put(readInt(), readBoolean());
        }

        int bytesValuesN = readInt();
        for (int i = 0; i < bytesValuesN; i++) {
            bytesValues.put(readInt(), readBytes());
        }
        int stringValues = readInt();
        for (int i = 0; i < stringValues; i++) {
            this.stringValues.put(readInt(), readString());
        }
    }
}
