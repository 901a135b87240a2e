/*
 * Adapter that implements every IUserClient callback with an empty body, so a listener can
 * subclass it and override only the callbacks it needs.
 */
package com.garvato.core.user;

import com.yy.mobile.http.RequestError;
import com.garvato.core.CoreError;

import java.util.List;
import java.util.Map;

public abstract class AbstractUserClient implements IUserClient {

    /**
     * The parameter names differ from the interface (mTopTcp here, sid there); only their
     * positions bind them.
     */
    @Override
    public void onRequestChannelRoleInfo(long uid,long mTopTcp, List<ChannelRoleInfo> results,
                                         CoreError error) {
    }

    /**
     * The default ignores the results, the fromServer flag and the error alike.
     */
    @Override
    public void onRequestBasicUserInfo(List<Long> uidList, List<UserInfo> results, boolean fromServer,
                                       CoreError error) {
    }

    @Override
    public void onRequestDetailUserInfo(long uid, UserInfo info, boolean fromServer,
                                        CoreError error) {
    }

    @Override
    public void onRequestIsFollowingUser(long selfUid, boolean isFollowing, boolean fromServer,
                                         CoreError error) {
    }

    @Override
    public void onRequestFollowers(long uid, List<UserInfo> results, boolean fromServer,
                                   CoreError error) {
    }

    @Override
    public void onRequestFollowings(long uid, List<UserInfo> results, boolean fromServer,
                                    CoreError error) {
    }

    @Override
    public void onRequestChannelMicQInfo(Map<Long, UserInfo> results) {

    }

    @Override
    public void onRequestEditUser(int errCode) {

    }

    @Override
    public void onRequestChannelTopMicInfo(UserInfo userInfo) {

    }

    @Override
    public void onRequestChannelUserInfoPage(int index, Map<Integer, UserInfo> results) {

    }

    /**
     * The follow outcome arrives as a success flag plus a result code, not as a CoreError.
     */
    @Override
    public void onRequestFollowUser(boolean success, int resultCode, long uid) {

    }

    /**
     * Upload failures arrive as an HTTP RequestError rather than a CoreError, unlike the query
     * callbacks.
     */
    @Override
    public void onUploadPortrait(String path,Map<String, String> extendInfo,RequestError error) {
    }
}
