/*
 * Fetches one row through the native SDK for a connection id and row id, decodes it into a DbRow
 * and wraps it as a DbRecord.
 */
package com.bratevik.db.row;

import android.util.Log;

import com.bratevik.db.DbRecord;
import com.bratevik.db.DbStatement;
import com.bratevik.jni.YYSdk;

public final class DbStatementImpl implements DbStatement {
    private int connectionId = 0;
    private int rowId = 0;

    public DbStatementImpl(int connectionId, int rowId) {
        this.connectionId = connectionId;
        this.rowId = rowId;
    }

    @Override
    public final DbRecord fetch() {
        byte[] data = YYSdk.getRow(this.connectionId, this.rowId, 1);
        Log.i("YYSDK", "==========getRow, data.length=" + data.length);
        DbRow row = new DbRow();
        // An empty array from getRow makes decode return early, so the record returns only
        // fallbacks.
        row.decode(data);
        return new DbRecordImpl(row);
    }
}
