/*
 * Each row records one follow relation, with followerId following followingId. QueryFollowersTask
 * and QueryFollowingsTask each match on one column and collect the other.
 */
package com.garvato.core.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "User_FollowInfo")
public class UserFollowInfo {
    @DatabaseField(columnName = "followingId")
    public long followingId;
    @DatabaseField(columnName = "followerId")
    public long followerId;
}
