/*
 * Adapter giving every IUserDbClient callback an empty body, so subclasses override only the
 * local-query results they handle.
 */
package com.garvato.core.user;

import com.garvato.core.CoreError;

import java.util.List;

public abstract class AbstractUserDbClient implements IUserDbClient {

    @Override
    public void onQueryBasicUserInfo(List<Long> uidList, List<UserInfo> results,
                                     CoreError error) {

    }

    @Override
    public void onQueryDetailUserInfo(long uid, UserInfo info, CoreError error) {

    }

    /**
     * Receives the relation between two uids as one UserFollowInfo; the default discards it and
     * any error.
     */
    @Override
    public void onQueryFollowInfo(long selfUid, long followerUid, UserFollowInfo info,
                                  CoreError error) {
    }

    @Override
    public void onQueryFollowers(long followingUid, List<UserInfo> followerList,
                                 CoreError error) {
    }

    @Override
    public void onQueryFollowings(long followerUid, List<UserInfo> followingList,
                                  CoreError error) {
    }

}
