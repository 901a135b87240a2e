package com.garvato.core.im;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The highest (seq, seqEx) pair of 1v1 messages pulled so far; one row, id 1, per user database.
 */
@DatabaseTable(tableName = "im_max_seq")
public class MaxSeqInfo {
    @DatabaseField(id = true)
    public int id;
    @DatabaseField
    public long maxSeq1;
    @DatabaseField
    public long maxSeq2;

    // for ORMLite
    MaxSeqInfo() {
    }

    public MaxSeqInfo(int id) {
        this.id = id;
    }
}
