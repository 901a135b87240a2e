/*
 * Read-only view over a decoded DbRow that looks up int, string and byte-array values by index.
 * When the row has no entry for that index, it returns a fixed fallback instead.
 */
package com.bratevik.db.row;

import com.bratevik.db.DbRecord;

public final class DbRecordImpl implements DbRecord {

    private DbRow row;

    public DbRecordImpl(DbRow row) {
        this.row = row;
    }

    @Override
    public final int getInt(int i) {
        // A missing index and a stored 0 both return 0, so callers cannot tell them apart.
        return !row.intValues.containsKey(i) ? 0 : ((Integer) row.intValues.get(i)).intValue();
    }

    @Override
    public final String getString(int i) {
        return !row.stringValues.containsKey(i) ? "" : (String) row.stringValues.get(i);
    }

    @Override
    public final byte[] getBytes(int i) {
        // A missing index yields a new one-element array holding 0, not null or an empty array.
        return !row.bytesValues.containsKey(i) ? new byte[]{0} : (byte[]) row.bytesValues.get(i);
    }
}
