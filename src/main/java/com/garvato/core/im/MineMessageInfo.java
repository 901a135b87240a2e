/*
 * ORMLite entity for rows of im_mineMessage_list. It adds an owner name, reserve columns, a status
 * and an unread count to CommonMineMessageInfo. getSenderName swaps in a fixed label for
 * system-message rows, and toString prints only id, senderUid and senderName.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "im_mineMessage_list")
public class MineMessageInfo extends CommonMineMessageInfo {
    public static final String MSGSTATUS_FIELD_NAME = "status";
    public static final long SYSMSG_ID_VALUE = 1L;
    public static final String UNREADCOUNT_FIELD_NAME = "unReadCount";
    @DatabaseField
    public String msgOwnerName;
    @DatabaseField
    public String reserve1;
    @DatabaseField
    public String reserve2;
    @DatabaseField
    public String reserve3;
    /**
     * status is stored as the enum constant's name, so renaming a constant leaves existing rows
     * unreadable as that value.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING)
    public MineMessageInfo$Status status;

    /**
     * The Java initializer and the column default are both 0, so rows inserted without a count
     * read back as 0.
     */
    @DatabaseField(columnName = UNREADCOUNT_FIELD_NAME, defaultValue = "0")
    public int unReadCount = 0;


    public String getSenderName() {
        // SysMsg rows always return the fixed label, whatever senderName holds.
        if (MineMsgType.SysMsg == this.msgType) {
            return "系统消息";
        }
        return this.senderName;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("id=").append(this.id);
        builder.append(",senderUid=").append(this.senderUid);
        builder.append(",senderName=").append(this.senderName);
        return builder.toString();
    }
}
