/*
 * Group chat message persisted through ORMLite. It is keyed by a string id built from the sender
 * uid and send timestamp, rather than by seqId as the one-to-one message is. The full constructor
 * fills the identifying fields and derives that id. getTimeStamp scales sendTime by 1000 instead
 * of reading the timeStamp field.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class ImGroupMsgInfo extends ImMsgInfo implements Serializable {
    public static final String GID_COLUMN_NAME = "groupId";
    public static final String FID_COLUMN_NAME = "folderId";
    public static final String SEND_TIME_COLUMN_NAME = "sendTime";
    public static final String ID_COLUMN_NAME = "id";
    @DatabaseField(
            columnName = "groupId"
    )
    public long groupId;
    @DatabaseField(
            columnName = "folderId"
    )
    public long folderId;
    @DatabaseField(
            columnName = "sendTime"
    )
    public long sendTime;
    @DatabaseField(
            columnName = "local_seq_id"
    )
    public long seqId;
    @DatabaseField(
            columnName = "msg_send_timestamp"
    )
    public long timeStamp;
    @DatabaseField(
            columnName = "send_uid"
    )
    public long sendUid;
    @DatabaseField
    public int mParam;
    /**
     * Primary key with a unique index, so two messages with the same sender and timestamp share
     * one row.
     */
    @DatabaseField(
            id = true,
            columnName = "id",
            uniqueIndex = true
    )
    public String id;

    /**
     * Used by ORMLite when loading rows. It leaves id unset.
     */
    public ImGroupMsgInfo() {
    }

    /**
     * Concatenates the decimal digits with no separator: uid 12 and time 345 give "12345".
     */
    public static String getId(long send_uid, long send_time) {
        return "" + send_uid + send_time;
    }

    public ImGroupMsgInfo(long send_uid, long groupId, long folderId, long seqId, long sendTime, long send_timestamp, String msg, String nickName) {
        this.groupId = groupId;
        this.folderId = folderId;
        this.msgText = msg;
        this.nickName = nickName;
        this.sendTime = sendTime;
        this.sendUid = send_uid;
        this.timeStamp = send_timestamp;
        this.seqId = seqId;
        // The id comes from send_timestamp, not sendTime. Code that rebuilds the id to find a row
        // must pass the same value.
        this.id = getId(send_uid, send_timestamp);
    }

    public String toString() {
        return "ImGroupMsgInfo{groupId=" + this.groupId + ", folderId=" + this.folderId + ", seqId=" + this.seqId + ", msgText=" + this.msgText + ", readType=" + this.readType + ", sendUid='" + this.sendUid + '\'' + ", nickName='" + this.nickName + '\'' + ", sendTime=" + this.sendTime + ", timeStamp='" + this.timeStamp + '\'' + ", mParam=" + this.mParam + '}';
    }

    /**
     * The int argument is widened to long before it is compared with sendUid.
     */
    public boolean isSendByMe(int send_uid) {
        return this.sendUid == (long)send_uid;
    }

    public long getSeqId() {
        return this.seqId;
    }

    public long getSendUid() {
        return this.sendUid;
    }

    /**
     * Uses sendTime, not timeStamp. A sendTime of 5 gives 5000.
     */
    public long getTimeStamp() {
        return this.sendTime * 1000L;
    }
}
