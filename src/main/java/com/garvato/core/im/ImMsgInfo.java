/*
 * Abstract base for stored chat messages. It maps the shared text, type, state and sender columns
 * through ORMLite annotations and leaves sender id, sequence id, timestamp and ownership to
 * subclasses. Column names are kept as constants so queries and annotations use the same strings.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 *  Comment: 所有种类消息的基类
 */
public abstract class ImMsgInfo implements Serializable {
    /**
     * The status constants sit in three pairs of adjacent numbers, 16/17, 32/33 and 48/49, each
     * pair differing only in its lowest bit.
     */
    public static final int CREATE = 48;
    public static final int DELETE = 49;
    public static final String LOCAL_SEQ_ID_COLUMN_NAME = "local_seq_id";
    public static final int NOT_READ = 16;
    public static final int NOT_SENDED = 32;
    public static final int READED = 17;
    public static final String READ_STATE_COLUMN_NAME = "read_state";
    public static final int SENDED = 33;
    public static final String SENDER_ICON_COLUMN_NAME = "sender_icon";
    public static final String SEND_STATE_COLUMN_NAME = "send_state";
    public static final String SEND_UID_COLUMN_NAME = "send_uid";
    public static final String MSG_STATUS = "msg_status";
    /**
     * A freshly built message has msgStatus CREATE, so it is stored with 48 unless a caller
     * changes it.
     */
    @DatabaseField(columnName = MSG_STATUS)
    public int msgStatus = CREATE;

    @DatabaseField
    public String msgText;

    public static final String MSG_TYPE="msg_type";
    @DatabaseField(columnName = MSG_TYPE)
    public int msgType;

    @DatabaseField
    public String nickName;

    @DatabaseField(columnName = READ_STATE_COLUMN_NAME)
    public int readType;

    /**
     * reverse1 to reverse3 have no columnName, so each column takes its field's name.
     */
    @DatabaseField
    public String reverse1;

    @DatabaseField
    public String reverse2;

    @DatabaseField
    public String reverse3;

    @DatabaseField(columnName = SEND_STATE_COLUMN_NAME)
    public int sendType;

    @DatabaseField(columnName = SENDER_ICON_COLUMN_NAME)
    public String senderIcon;


    public abstract long getSendUid();

    public abstract long getSeqId();

    public abstract long getTimeStamp();

    /**
     * isSendByMe takes an int uid, while getSendUid returns a long.
     */
    public abstract boolean isSendByMe(int uid);

}
