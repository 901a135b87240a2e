package com.garvato.core.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user's profile as the server sends it; rows are keyed by userId, and a column's name is its
 * field's name, which the user queries select by.
 */
@DatabaseTable(tableName = "UserInfo")
public class UserInfo {

    /**
     * Wire codes 0, 1 and 2 map to Female, Male and Unknown (see UserCoreImpl.setGender).
     */
    public enum Gender {
        /**
         * Order differs from the wire codes: Male is constant 0 but code 1, so codes map through
         * UserCoreImpl.setGender, not by ordinal.
         */
        Male,
        Female,
        Unknown,
    }

    /**
     * How an account shows itself after login; stored by name with the account.
     */
    public enum OnlineState {
        Online,
        Invisible,
    }

    /**
     * Primary key; one row per user.
     */
    @DatabaseField(id = true)
    public long userId;
    @DatabaseField
    public long yyId;
    @DatabaseField
    public String nickName;
    @DatabaseField
    public String signature;
    @DatabaseField
    public String description;
    /**
     * Stored as the constant's name, so renaming a constant leaves old rows unreadable.
     */
    @DatabaseField
    public Gender gender;
    // birthday is yyyyMMdd as a number; area 156 is China, with province and city codes under it
    @DatabaseField
    public int birthday;
    @DatabaseField
    public int area;
    @DatabaseField
    public int province;
    @DatabaseField
    public int city;
    @DatabaseField
    public int credits;
    // a preset portrait index; 0 means the portrait is given by url
    @DatabaseField
    public int iconIndex;
    @DatabaseField
    public String iconUrl;
    @DatabaseField
    public String iconUrl_100_100;
    @DatabaseField
    public String iconUrl_144_144;
    @DatabaseField
    public String iconUrl_640_640;
    @DatabaseField
    public int flowerNum;
    @DatabaseField
    public long updateTime;
}
