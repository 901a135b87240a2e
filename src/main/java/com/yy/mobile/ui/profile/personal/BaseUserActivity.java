/*
 * Base activity for user profile screens. It supplies login-identity helpers backed by the auth
 * core and empty bodies for every IUserClient callback, so a subclass overrides only the user
 * events it handles.
 */
package com.yy.mobile.ui.profile.personal;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.user.ChannelRoleInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.List;
import java.util.Map;

/**
 * 个人用户信息页面基类
 */
public class BaseUserActivity extends BaseActivity implements IUserClient {

	/**
	 * 判断是否是当前登录的用户
	 * @param uid 要判断的用户id
	 * @return true，是当前登录用户；false，不是
	 */
	protected boolean isMyself(long uid) {
		// Both must hold: the check fails whenever nobody is logged in, even if the auth core
		// reports a matching id.
		return isLogined() && CoreManager2.getAuthCore().getUserId() == uid;
	}
	
	/**
	 * Returns the auth core's id without the login check that isMyself makes; callers needing a
	 * logged-in user should test isLogined first.
	 */
	protected long getLoginUserId(){
		return CoreManager2.getAuthCore().getUserId();
	}
	
	/* begin implement IUserClient */
	@Override
	public void onRequestChannelRoleInfo(long uid, long topSid, List<ChannelRoleInfo> roleInfos, CoreError error) {
		
	}

	/**
	 * Every callback below has an empty body, so an event a subclass does not override is received
	 * and dropped.
	 */
	@Override
	public void onRequestBasicUserInfo(List<Long> uids, List<UserInfo> userInfos, boolean fromNet, CoreError error) {
		
	}

	@Override
	public void onRequestDetailUserInfo(long uid, UserInfo userInfo, boolean fromNet, CoreError error) {
		
	}

	@Override
	public void onRequestIsFollowingUser(long uid, boolean isFollow, boolean reqSucceed, CoreError error) {
		
	}

	@Override
	public void onRequestFollowers(long uid, List<UserInfo> followers, boolean isLastPage, CoreError error) {
		
	}

	@Override
	public void onRequestFollowings(long uid, List<UserInfo> followings, boolean isLastPage, CoreError error) {
		
	}

	/**
	 * Upload results carry a RequestError rather than the CoreError used by most callbacks here.
	 */
	@Override
	public void onUploadPortrait(String portraitUrl, Map<String, String> paras, RequestError error) {
		
	}

	@Override
	public void onRequestEditUser(int result) {
		
	}

	@Override
	public void onRequestChannelMicQInfo(Map<Long, UserInfo> users) {
		
	}

	@Override
	public void onRequestChannelTopMicInfo(UserInfo info) {
		
	}
	@Override
	public void onRequestChannelUserInfoPage(int page, Map<Integer, UserInfo> users){
		
	}

	/**
	 * Follow results report a success flag, a numeric result and the followed uid, with no error
	 * object.
	 */
	@Override
	public void onRequestFollowUser(boolean isSucceed, int result, long followUid) {
		
	}
	/* end implement IUserClient */
}
