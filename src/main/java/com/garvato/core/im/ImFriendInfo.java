/*
 * Friend record stored in the im_friend_list table through ORMLite and keyed by id. It holds
 * profile data such as nickname, avatar URLs in several sizes, sex, signature, online status,
 * location codes and folder membership. Each FIELD_ constant repeats the name of one annotated
 * column, so queries can use the constant instead of a literal. Two nested enums turn raw int
 * codes into ImSex and ImOnlineStatus.
 */
package com.garvato.core.im;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(
        tableName = "im_friend_list"
)
public class ImFriendInfo extends ImHelper implements Serializable {
    public static final String FIELD_ID = "id";
    public static final String FIELD_IM_ID = "imId";
    public static final String FIELD_NICK_NAME = "nickName";
    public static final String FIELD_HEAD_PHOTO_INDEX = "headPhotoIndex";
    public static final String FIELD_HEAD_PHOTO_URL = "headPhotoUrl";
    public static final String FIELD_SEX = "sex";
    public static final String FIELD_SIGN = "sign";
    public static final String FIELD_ONLINE_STATUS = "onlineStatus";
    public static final String FIELD_AREA = "area";
    public static final String FIELD_BIRTHDAY = "birthday";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_HEAD_PHOTO_BASIC = "headPhotoUrl_basic";
    public static final String FIELD_HEAD_PHOTO_100 = "headPhotoUrl_100_100";
    public static final String FIELD_HEAD_PHOTO_144 = "headPhotoUrl_144_144";
    public static final String FIELD_HEAD_PHOTO_640 = "headPhotoUrl_640_640";
    public static final String FIELD_INTRO = "intro";
    public static final String FIELD_JI_FEN = "jiFen";
    public static final String FIELD_PROVINCE = "province";
    public static final String FIELD_RESUME = "resume";
    public static final String FIELD_VERSION = "version";
    public static final String FIELD_FOLDER_ID = "folderId";
    public static final String FIELD_FOLDER_NAME = "folderName";
    public static final String FIELD_RESERVE1 = "reserve1";
    public static final String FIELD_RESERVE2 = "reserve2";
    public static final String FIELD_RESERVE3 = "reserve3";
    /**
     * id = true makes this the table key, so two records with the same id map to one row. imId is
     * a separate stored value.
     */
    @DatabaseField(
            id = true,
            columnName = "id"
    )
    public long id;
    @DatabaseField(
            columnName = "imId"
    )
    public long imId;
    @DatabaseField(
            columnName = "nickName"
    )
    public String nickName;
    @DatabaseField(
            columnName = "headPhotoIndex"
    )
    public int headPhotoIndex;
    @DatabaseField(
            columnName = "headPhotoUrl"
    )
    public String headPhotoUrl;
    /**
     * This is an enum column. ORMLite stores enums by constant name by default, so renaming an
     * ImSex constant stops existing rows from reading back.
     */
    @DatabaseField(
            columnName = "sex"
    )
    public ImFriendInfo.ImSex sex;
    @DatabaseField(
            columnName = "sign"
    )
    public String sign;
    /**
     * Stored by enum name like sex, so ImOnlineStatus constants must keep their names for saved
     * rows to load.
     */
    @DatabaseField(
            columnName = "onlineStatus"
    )
    public ImFriendInfo.ImOnlineStatus onlineStatus;
    /**
     * area, city and province are stored as int codes, not as names.
     */
    @DatabaseField(
            columnName = "area"
    )
    public int area;
    /**
     * The Java field is birthDay but the column is birthday. Queries must use FIELD_BIRTHDAY, not
     * the field name.
     */
    @DatabaseField(
            columnName = "birthday"
    )
    public int birthDay;
    @DatabaseField(
            columnName = "city"
    )
    public int city;
    @DatabaseField(
            columnName = "headPhotoUrl_basic"
    )
    public String headPhotoUrl_basic;
    @DatabaseField(
            columnName = "headPhotoUrl_100_100"
    )
    public String headPhotoUrl_100_100;
    @DatabaseField(
            columnName = "headPhotoUrl_144_144"
    )
    public String headPhotoUrl_144_144;
    @DatabaseField(
            columnName = "headPhotoUrl_640_640"
    )
    public String headPhotoUrl_640_640;
    @DatabaseField(
            columnName = "intro"
    )
    public String intro;
    @DatabaseField(
            columnName = "jiFen"
    )
    public int jiFen;
    @DatabaseField(
            columnName = "province"
    )
    public int province;
    @DatabaseField(
            columnName = "resume"
    )
    public String resume;
    @DatabaseField(
            columnName = "version"
    )
    public int version;
    @DatabaseField(
            columnName = "folderId"
    )
    public int folderId;
    @DatabaseField(
            columnName = "folderName"
    )
    public String folderName;
    @DatabaseField(
            columnName = "reserve1"
    )
    public String reserve1;
    @DatabaseField(
            columnName = "reserve2"
    )
    public String reserve2;
    @DatabaseField(
            columnName = "reserve3"
    )
    public String reserve3;

    /**
     * Lists every stored field, with string values in single quotes. A null string prints as
     * 'null', so the output cannot tell null apart from the text null.
     */
    public String toString() {
        return "ImFriendInfo{id=" + this.id + ", imId=" + this.imId + ", nickName='" + this.nickName + '\'' + ", headPhotoIndex=" + this.headPhotoIndex + ", headPhotoUrl='" + this.headPhotoUrl + '\'' + ", sex=" + this.sex + ", sign='" + this.sign + '\'' + ", onlineStatus=" + this.onlineStatus + ", area=" + this.area + ", birthDay=" + this.birthDay + ", city=" + this.city + ", headPhotoUrl_basic='" + this.headPhotoUrl_basic + '\'' + ", headPhotoUrl_100_100='" + this.headPhotoUrl_100_100 + '\'' + ", headPhotoUrl_144_144='" + this.headPhotoUrl_144_144 + '\'' + ", headPhotoUrl_640_640='" + this.headPhotoUrl_640_640 + '\'' + ", intro='" + this.intro + '\'' + ", jiFen=" + this.jiFen + ", province=" + this.province + ", resume='" + this.resume + '\'' + ", version=" + this.version + ", folderId=" + this.folderId + ", folderName='" + this.folderName + '\'' + ", reserve1='" + this.reserve1 + '\'' + ", reserve2='" + this.reserve2 + '\'' + ", reserve3='" + this.reserve3 + '\'' + '}';
    }

    /**
     * The declaration order differs from the codes getSex reads, so ordinal() is not the int
     * value. For example, Male has ordinal 1 and code 1, but Unknown has ordinal 2 and is returned
     * for any code other than 0 and 1.
     */
    public static enum ImSex {
        Female,
        Male,
        Unknown;

        /**
         * 0 gives Female and 1 gives Male. Any other code, such as 7 or -1, gives Unknown rather
         * than throwing.
         */
        public static ImFriendInfo.ImSex getSex(int value) {
            switch(value) {
                case 0:
                    return Female;
                case 1:
                    return Male;
                default:
                    return Unknown;
            }
        }
    }

    /**
     * The declaration order does not follow the int codes: ImOnline is declared third but is code
     * 0, and ImHide is declared first but is code 1.
     */
    public static enum ImOnlineStatus {
        ImHide,
        ImOffline,
        ImOnline,
        ImBusy,
        ImGaming,
        ImLeave;

        /**
         * Codes 0 to 5 map to ImOnline, ImHide, ImOffline, ImBusy, ImLeave and ImGaming in that
         * order. Any other code, such as 9, falls to ImOffline, so an unknown status shows as
         * offline instead of failing.
         */
        public static ImFriendInfo.ImOnlineStatus getStatus(int status) {
            switch(status) {
                case 0:
                    return ImOnline;
                case 1:
                    return ImHide;
                case 2:
                    return ImOffline;
                case 3:
                    return ImBusy;
                case 4:
                    return ImLeave;
                case 5:
                    return ImGaming;
                default:
                    return ImOffline;
            }
        }
    }
}
