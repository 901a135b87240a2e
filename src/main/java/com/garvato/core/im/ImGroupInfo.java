/*
 * Group or folder record stored in the im_group_list table through ORMLite, one row per folderId.
 * isFolder tells a top-level group from a folder. The nested enums turn raw int codes into
 * authorization, topic and message-receive modes. The constructor sets defaults; an object loaded
 * by ORMLite starts from these before its stored columns overwrite them.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(
        tableName = "im_group_list"
)
public class ImGroupInfo extends ImHelper implements Serializable {
    /**
     * folderId is the primary key, so every stored group and folder needs a distinct folderId. A
     * row whose folderId is 0 or equals its groupId is treated as a group by isFolder.
     */
    @DatabaseField(
            id = true
    )
    public long folderId;
    @DatabaseField
    public long groupId;
    @DatabaseField
    public long aliasId;
    @DatabaseField
    public String groupName;
    @DatabaseField
    public String folderName;
    @DatabaseField
    public int logoIndex;
    @DatabaseField
    public String logoUrl;
    /**
     * Defaults to true for new objects. A stored false still overwrites it on load.
     */
    @DatabaseField
    public boolean allowAdHocChat = true;
    @DatabaseField
    public ImGroupInfo.GroupAuthMode authMode;
    /**
     * Like authMode and msgRcvMode, this enum is stored by constant name, so renaming a constant
     * breaks existing rows.
     */
    @DatabaseField
    public ImGroupInfo.GroupTopicMode topicMod;
    /**
     * The column name matches FIELD_MSG_RCV_MODE, which queries use to filter on it.
     */
    @DatabaseField(
            columnName = "msgRcvMode"
    )
    public ImGroupInfo.GroupMsgRcvMode msgRcvMode;
    @DatabaseField
    public int category;
    @DatabaseField
    public int subCategory;
    @DatabaseField
    public int createTime;
    @DatabaseField
    public String groupBulletin;
    @DatabaseField
    public String groupDesc;
    @DatabaseField
    public boolean isPrivate;
    @DatabaseField
    public String reserve1;
    @DatabaseField
    public String reserve2;
    @DatabaseField
    public String reserve3;
    @DatabaseField
    public boolean isBanMe;
    public static final String FIELD_MSG_RCV_MODE = "msgRcvMode";

    /**
     * New objects start in Msg_Rcv_Default and not banned.
     */
    public ImGroupInfo() {
        this.msgRcvMode = ImGroupInfo.GroupMsgRcvMode.Msg_Rcv_Default;
        this.isBanMe = false;
    }

    /**
     * With groupId 100: folderId 100 gives false, folderId 0 gives false, and folderId 205 gives
     * true.
     */
    public boolean isFolder() {
        return this.folderId != 0L && this.folderId != this.groupId;
    }

    public String toString() {
        return "ImGroupInfo{groupId=" + this.groupId + ", folderId=" + this.folderId + ", aliasId=" + this.aliasId + ", groupName='" + this.groupName + '\'' + ", folderName='" + this.folderName + '\'' + ", logoIndex=" + this.logoIndex + ", logoUrl='" + this.logoUrl + '\'' + ", allowAdHocChat=" + this.allowAdHocChat + ", authMode=" + this.authMode + ", topicMod=" + this.topicMod + ", msgRcvMode=" + this.msgRcvMode + ", category=" + this.category + ", subCategory=" + this.subCategory + ", createTime=" + this.createTime + ", groupBulletin='" + this.groupBulletin + '\'' + ", groupDesc='" + this.groupDesc + '\'' + ", isPrivate=" + this.isPrivate + ", reserve1='" + this.reserve1 + '\'' + ", reserve2='" + this.reserve2 + '\'' + ", reserve3='" + this.reserve3 + '\'' + '}';
    }

    public static enum GroupAuthMode {
        By_session,
        Need_auth,
        No_adding,
        No_auth,
        Unknown_mode;

        /**
         * Codes 0 to 3 give No_auth, Need_auth, No_adding and By_session. Anything else gives
         * Unknown_mode. The declaration order differs, so ordinal() is not the code.
         */
        public static ImGroupInfo.GroupAuthMode getMode(int mode) {
            switch(mode) {
                case 0:
                    return No_auth;
                case 1:
                    return Need_auth;
                case 2:
                    return No_adding;
                case 3:
                    return By_session;
                default:
                    return Unknown_mode;
            }
        }
    }

    public static enum GroupTopicMode {
        Admin_adding,
        No_auth,
        Unknown_mode;

        /**
         * 0 gives No_auth and 1 gives Admin_adding. Any other code gives Unknown_mode.
         */
        public static ImGroupInfo.GroupTopicMode getMode(int auth_mode) {
            switch(auth_mode) {
                case 0:
                    return No_auth;
                case 1:
                    return Admin_adding;
                default:
                    return Unknown_mode;
            }
        }
    }

    /**
     * Beat, Default and Forbidden all carry value 1, so getValue cannot be turned back into a
     * single mode. Their ordinals also differ from their values.
     */
    public static enum GroupMsgRcvMode {
        Msg_Rcv_Beat(1),
        Msg_Rcv_Default(1),
        Msg_Rcv_Invalid(255),
        Msg_Rcv_Pop(0),
        Msg_Rcv_Sum(2),
        Msg_Rcv_Forbidden(1);

        private int value = 0;

        private GroupMsgRcvMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Case 3 falls into default, so 3 and any unlisted code, such as 7, give Msg_Rcv_Default,
         * and 255 gives Msg_Rcv_Invalid. As a round trip, Default.getValue() is 1, and getMode(1)
         * returns Beat, not Default. No code returns Forbidden.
         */
        public static ImGroupInfo.GroupMsgRcvMode getMode(int mode) {
            switch(mode) {
                case 0:
                    return Msg_Rcv_Pop;
                case 1:
                    return Msg_Rcv_Beat;
                case 2:
                    return Msg_Rcv_Sum;
                case 3:
                default:
                    return Msg_Rcv_Default;
                case 255:
                    return Msg_Rcv_Invalid;
            }
        }
    }
}
