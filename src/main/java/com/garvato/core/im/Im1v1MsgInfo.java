/*
 * One-to-one chat message persisted through ORMLite, keyed by the locally assigned seqId. Equality
 * and hashing use only that key, so two objects with the same seqId are equal whatever their other
 * fields hold.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Im1v1MsgInfo extends ImMsgInfo implements Serializable {
    /**
     * Column names of globSeqid and globSeqIdEx, for use in queries.
     */
    public static final String SEQ_ID_COLUMN_NAME = "seq_id";
    public static final String SEQ_ID_EX_COLUMN_NAME = "seq_id_ex";
    @DatabaseField(
            id = true,
            columnName = "local_seq_id"
    )
    public long seqId;
    @DatabaseField
    public long clientGuid;
    @DatabaseField(
            columnName = "msg_send_timestamp"
    )
    public long timeStamp;
    @DatabaseField(
            columnName = "send_uid"
    )
    public long sendUid;
    @DatabaseField
    public boolean isSend;
    @DatabaseField
    public int mParam;
    @DatabaseField(
            columnName = "seq_id"
    )
    public long globSeqid;
    @DatabaseField(
            columnName = "seq_id_ex"
    )
    public long globSeqIdEx;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            Im1v1MsgInfo that = (Im1v1MsgInfo)o;
            return this.seqId == that.seqId;
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Folds the high 32 bits of seqId into the low 32 bits, the same mix Long.hashCode uses,
        // so equal seqIds give equal hashes.
        return (int)(this.seqId ^ this.seqId >>> 32);
    }

    public String toString() {
        // Prints only the message text.
        return "[ msg = " + this.msgText + " ]";
    }

    /**
     * The argument is ignored. The answer comes only from the stored isSend flag.
     */
    public boolean isSendByMe(int send_uid) {
        return this.isSend;
    }

    public long getSeqId() {
        return this.seqId;
    }

    public long getSendUid() {
        return this.sendUid;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }
}
