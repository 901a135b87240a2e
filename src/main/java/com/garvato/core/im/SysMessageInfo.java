/*
 * ORMLite entity for im_sysMessage_list rows. It holds group-invite check fields, reserve columns
 * and a pass status stored by enum name.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "im_sysMessage_list")
public class SysMessageInfo extends CommonMineMessageInfo {
    public static final String SYSMSGSTATUS_FIELD_NAME = "status";
    @DatabaseField
    public int inviteAddGroupCheckSum;
    @DatabaseField
    public int inviteAddGroupType;

    @DatabaseField
    public String reserve1;

    @DatabaseField
    public String reserve2;

    @DatabaseField
    public String reserve3;

    /**
     * The database holds the constant's name, so renaming UNPASS or PASSED leaves existing rows
     * unreadable as that value.
     */
    @DatabaseField(columnName = "status", dataType = DataType.ENUM_STRING)
    public SysMessageInfo.SysMsgStatus status;

    public enum SysMsgStatus {
        UNPASS,
        PASSED;
    }
}
