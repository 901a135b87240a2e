/*
 * Gives empty bodies to every callback of the shenqu client and user client interfaces, for
 * activities in this package. A subclass overrides only the events it handles; the rest arrive and
 * are dropped. Unlike ShenquBaseFragment, it does not implement the profile or subscribe client
 * interfaces, so an activity gets none of those callbacks through this type.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.BaseActivity;
import com.garvato.core.CoreError;
import com.garvato.core.ent.EntError;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShenquTanmuInfo;
import com.garvato.core.user.ChannelRoleInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.List;
import java.util.Map;

public class ShenquBaseActivity extends BaseActivity implements IShenquClient,
		IUserClient {

	/**
	 * Left empty here. The fragment override in MyGodFragment shows that this reply carries a
	 * result code, a page of items and an end-of-list flag.
	 */
	@Override
	public void onQueryMyFollowList(int result,
			List<ShenquDetailMarshall> list, boolean isEnd) {

	}

	@Override
	public void onCheckShenquMyFollow(int result, boolean isHave) {

	}

	/**
	 * Despite its name here, HisShenquFragment compares this first argument against the anchor id
	 * it requested.
	 */
	@Override
	public void onQueryAnthorShenquList(long myUid, int result,
			List<ShenquDetailMarshall> list) {

	}

	@Override
	public void onAddShenquShare(int result, Map<String, String> msg) {

	}

	@Override
	public void onAddLike(int status) {

	}

	@Override
	public void onQueryShenquHotRank(long totleCount,
			List<ShenquDetailMarshall> list, boolean likeStatus) {

	}

	@Override
	public void onQueryShenquInfo(long topid,
			ShenquDetailMarshall shenquDetailMarshall) {

	}

	@Override
	public void onQueryShenquSameSongPlay(long songId,
			List<ShenquDetailMarshall> list) {

	}

	@Override
	public void onAddshenquWatchRecord(long topid) {

	}

	@Override
	public void onQueryShenquLatestRank(long totleCount, List<ShenquDetailMarshall> list, boolean likeStatus) {
		
	}

	@Override
	public void onQueryShenquPublishedList(long myUid, long count,
			List<ShenquDetailMarshall> list, boolean likeStatus) {

	}

	/**
	 * The error path for the hot-rank query arrives separately from onQueryShenquHotRank, so a
	 * subclass that handles one usually needs both.
	 */
	@Override
	public void onQueryShenquHotRankError(EntError error) {

	}

	@Override
	public void onChangeSongAndInfo(long anthorId, String key) {

	}

	@Override
	public void onQueryShenquCommentList(int result, long randomnum,
			int totleCount, List<ShenquCommentMarshall> list) {

	}

	@Override
	public void onQueryShenquCommentCount(int result, long randomnum,
			int shenItemCommentCount) {

	}

	@Override
	public void onAddShenquComment(int result) {

	}

	@Override
	public void onDelShenquComment(int result) {

	}

	/**
	 * The five user callbacks from here through onRequestFollowings report failure through a
	 * CoreError argument. The channel, follow, edit and upload callbacks after them take no
	 * CoreError.
	 */
	@Override
	public void onRequestChannelRoleInfo(long sid, long ssid,
			List<ChannelRoleInfo> channelRoleInfo, CoreError error) {

	}

	@Override
	public void onRequestBasicUserInfo(List<Long> userList,
			List<UserInfo> userInfoList, boolean isOwnerProvide,
			CoreError error) {

	}

	@Override
	public void onRequestDetailUserInfo(long uid, UserInfo userInfo,
			boolean isOwnerProvide, CoreError error) {

	}

	@Override
	public void onRequestIsFollowingUser(long followedSid, boolean succeeded,
			boolean isFollowing, CoreError error) {

	}

	@Override
	public void onRequestFollowers(long uid, List<UserInfo> userInfoList,
			boolean isOwnerProvide, CoreError error) {

	}

	@Override
	public void onRequestFollowings(long uid, List<UserInfo> userInfoList,
			boolean isOwnerProvide, CoreError error) {

	}

	@Override
	public void onRequestChannelMicQInfo(Map<Long, UserInfo> usermap) {

	}

	@Override
	public void onRequestChannelTopMicInfo(UserInfo userinfo) {

	}

	@Override
	public void onRequestChannelUserInfoPage(int index,
			Map<Integer, UserInfo> userMap) {

	}

	@Override
	public void onRequestFollowUser(boolean succeeded, int ecode,
			long followedSid) {

	}

	@Override
	public void onRequestEditUser(int ecode) {

	}

	@Override
	public void onUploadPortrait(String fileurl,
			Map<String, String> resolutionMap, RequestError error) {

	}

	/**
	 * The add and cancel favor callbacks give a result code plus the anchor uid, so one override
	 * can tell which anchor the reply is about.
	 */
	@Override
	public void onAddShenquFavor(int result, long anchoruid) {
		
	}

	@Override
	public void onCancelShenquFavor(int result, long anchoruid) {
		
	}

	@Override
	public void onQueryShenquFavorList(int result,
			List<ShenquDetailMarshall> list, boolean lastpage) {
		
	}

	@Override
	public void onShenquIsFavor(int favorstate, long myuid) {
		
	}

	@Override
	public void onQueryShenquTanmu(int result, Map<Integer, List<ShenquTanmuInfo>> map) {
		
	}

}
