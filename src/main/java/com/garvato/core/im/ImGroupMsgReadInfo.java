/*
 * Read record in the im_group_msg_read_info table, holding a login uid, a summed message count and
 * an update time for one group and folder. Rows are keyed by folder id alone, so each folder id
 * has at most one row, whatever the login uid.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(
        tableName = "im_group_msg_read_info"
)
public class ImGroupMsgReadInfo implements Serializable {
    public static final String GID_COLUMN_NAME = "mgid";
    public static final String FID_COLUMN_NAME = "mfId";
    public static final String LOINID_COLUMN_NAME = "login_uid";
    @DatabaseField(
            columnName = "login_uid"
    )
    public long loginUid;
    @DatabaseField
    public int mSumMsgNum;
    @DatabaseField
    public int mUpdateTime;
    @DatabaseField(
            columnName = "mgid"
    )
    public long mgId;
    @DatabaseField(
            columnName = "mfId",
            id = true
    )
    public long mfId;

    /**
     * No-argument constructor, used by ORMLite when it loads rows.
     */
    public ImGroupMsgReadInfo() {
    }

    /**
     * The argument order is uid, sumMsgNum, updateTime, gid, fid. gid and fid are stored in mgId
     * and mfId.
     */
    public ImGroupMsgReadInfo(long uid, int sumMsgNum, int updateTime, long gid, long fid) {
        this.loginUid = uid;
        this.mSumMsgNum = sumMsgNum;
        this.mUpdateTime = updateTime;
        this.mgId = gid;
        this.mfId = fid;
    }

    public String toString() {
        return "ImGroupMsgReadInfo{uid=" + this.loginUid + ", mgId=" + this.mgId + ", mfId=" + this.mfId + ", mSumMsgNum=" + this.mSumMsgNum + ", mUpdateTime=" + this.mUpdateTime + '}';
    }
}
