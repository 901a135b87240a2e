package com.garvato.core.user;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * Callbacks for local database user queries; unlike IUserClient, they carry no fromServer flag.
 */
public interface IUserDbClient extends ICoreClient {

    /** 本地批量查询基本信息
     * @param uidList: 输入的uid数据
     * @param results: 返回查询到的结果
     **/
    void onQueryBasicUserInfo(List<Long> uidList, List<UserInfo> results, CoreError error);

    /** 本地查询详细信息
     * @param info: 查询到的结果
     **/
    void onQueryDetailUserInfo( long uid, UserInfo info, CoreError error);

    /** 本地查询关系
     * @param selfUid: 请求者自己的用户ID
     **/
    void onQueryFollowInfo( long selfUid, long followerUid, UserFollowInfo info, CoreError error);

    /** 查询我的粉丝列表
     * @param selfUid: 请求者自己的用户ID
     * @param results: 查询到的结果
     **/
    void onQueryFollowers( long selfUid, List<UserInfo> results, CoreError error);

    /** 查询我关注的人的列表
     * @param selfUid: 请求者自己的用户ID
     * @param results: 查询到的结果
     **/
    void onQueryFollowings( long selfUid,List<UserInfo> results, CoreError error);
}
