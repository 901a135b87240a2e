package com.garvato.core.user;

import com.yy.mobile.http.RequestError;
import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Map;

/**
 * Callbacks for user requests; fromServer tells a server reply apart from locally held data.
 */
public interface IUserClient extends ICoreClient {

     /** 批量查询基本信息
      * @param uidList: 输入的uid数据
      * @param results: 返回查询到的结果
      * @param fromServer: 是否是从服务器的返回
      **/
    void onRequestBasicUserInfo( List<Long> uidList,List<UserInfo> results, boolean fromServer,
                                 CoreError error);

    /** 查询详细信息
     * @param info: 查询到的结果
     * @param fromServer: 是否是从服务器的返回
     **/
    void onRequestDetailUserInfo(long uid, UserInfo info, boolean fromServer, CoreError error);

    /** 是否关注对方
     * @param selfUid: 请求者自己的用户ID
     * @param fromServer: 是否是从服务器的返回
     **/
    void onRequestIsFollowingUser( long selfUid, boolean isFollowing, boolean fromServer,
                                   CoreError error);

    /** 查询我的粉丝列表
     * @param selfUid: 请求者自己的用户ID
     * @param results: 查询到的结果
     * @param fromServer: 是否是从服务器的返回
     **/
    void onRequestFollowers(long selfUid, List<UserInfo> results, boolean fromServer,
                            CoreError error);

    /** 查询我关注的人的列表
     * @param selfUid: 请求者自己的用户ID
     * @param results: 查询到的结果
     * @param fromServer: 是否是从服务器的返回
     **/
    void onRequestFollowings(long selfUid, List<UserInfo> results, boolean fromServer,
                             CoreError error);
     /**
      * 频道信息查询
      *
      * @param results UserInfo result list
      */
     void onRequestChannelMicQInfo(Map<Long, UserInfo> results);

     /**
      * 更改信息
      *
      * @param errCode
      */
     void onRequestEditUser(int errCode);

     /**
      * 查询主麦
      *
      * @param userInfo
      */
     void onRequestChannelTopMicInfo(UserInfo userInfo);

     /**
      * 查询频道的用户信息
      *
      * @param index user index
      * @param results user info
      */
     void onRequestChannelUserInfoPage(int index, Map<Integer,UserInfo> results);

     /**
      * 关注
      *
      * @param success
      * @param resultCode
      * @param uid
      */
     void onRequestFollowUser(boolean success, int resultCode, long uid);

     /**
      * 上传头像
      *
      * @param resultPath 输入的本地文件路径
      * @param extendInfo: 额外的结果字段
      * @param error: 返回的错误信息
      *
      */
     void onUploadPortrait(String resultPath,Map<String, String> extendInfo,RequestError error);
     /**
      * Channel role query result; the error is non-null when the query failed.
      */
     void onRequestChannelRoleInfo(long uid, long sid, List<ChannelRoleInfo> resultList, CoreError error);
}
