/*
 * Base for the shenqu fragments. It implements the profile, shenqu, subscribe and user client
 * interfaces and gives each callback an empty body, so HisShenquFragment and MyGodFragment
 * override only the events they use. It also supplies wrapWatchCount, which turns a watch count
 * into a label. Above ten thousand, the label switches to a count of ten-thousands with one
 * decimal place.
 */
package com.yy.mobile.ui.shenqu;

import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.BaseFragment;
import com.garvato.core.CoreError;
import com.garvato.core.ent.EntError;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.shenqu.IShenquClient;
import com.garvato.core.shenqu.ShenquProtocol.ShenquCommentMarshall;
import com.garvato.core.shenqu.ShenquProtocol.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShenquTanmuInfo;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.user.ChannelRoleInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;

import java.util.List;
import java.util.Map;

public class ShenquBaseFragment extends BaseFragment implements IProfileClient,
		IShenquClient, ISubscribeClient, IUserClient {

	/**
	 * Example with 12345: wan is 1.2345, round(12.345) is 12, and 12 / 10.0 is 1.2, giving
	 * "1.2万次看过". Exactly 10000 gives wan 1.0, which is not above 1, so the plain "10000次看过" is
	 * kept.
	 */
	protected String wrapWatchCount(int count) {
		String result = count + "次看过";
		// Dividing by 10000.0 keeps the fraction; integer division would drop it before the
		// comparison and the rounding.
		double wan = count / 10000.0;
		if (wan > 1) {
			// Rounds to one decimal place. The value is a double, so 20000 prints as "2.0万次看过",
			// not "2万次看过".
			result = (Math.round(wan * 10) / 10.0) + "万次看过";
		}

		return result;
	}

	@Override
	public void onAddLike(int status) {

	}

	@Override
	public void onQueryShenquHotRank(long totleCount,
			List<ShenquDetailMarshall> list, boolean likeStatus) {

	}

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
	public void onQueryShenquLatestRank(long totleCount, List<ShenquDetailMarshall> list, boolean likeStatus) {
		
	}

	@Override
	public void onQueryShenquPublishedList(long myUid, long count,
			List<ShenquDetailMarshall> list, boolean lastpage) {

	}

	@Override
	public void onQueryShenquHotRankError(EntError error) {

	}

	@Override
	public void onChangeSongAndInfo(long anthorUid, String key) {

	}

	@Override
	public void onQueryShenquCommentList(int result, long myuid,
			int totleCount,
			List<ShenquCommentMarshall> commentInfoList) {

	}

	@Override
	public void onQueryShenquCommentCount(int result, long myuid, int count) {

	}

	@Override
	public void onAddShenquComment(int result) {

	}

	@Override
	public void onDelShenquComment(int result) {

	}

	/**
	 * MyGodFragment overrides this. It treats result 0 as success and isEnd as the last-page flag.
	 */
	@Override
	public void onQueryMyFollowList(int result,
			List<ShenquDetailMarshall> list, boolean isEnd) {

	}

	@Override
	public void onCheckShenquMyFollow(int result, boolean isHave) {

	}

	/**
	 * HisShenquFragment overrides this. It reads the first argument as the anchor id of the reply
	 * and drops replies for other anchors.
	 */
	@Override
	public void onQueryAnthorShenquList(long myUid, int resultCode,
			List<ShenquDetailMarshall> detailinfo) {

	}

	@Override
	public void onAddShenquShare(int resultCode, Map<String, String> detailinfo) {

	}

	@Override
	public void onQueryShenquInfo(long shenquId,
			ShenquDetailMarshall shenquDetailMarshall) {

	}

	@Override
	public void onQueryShenquSameSongPlay(long resultCode,
			List<ShenquDetailMarshall> detailinfo) {

	}

	@Override
	public void onAddshenquWatchRecord(long marshall) {

	}

	@Override
	public void onGetSubscribeList(long myUid, List<SubscribeInfo> list,
			boolean model) {

	}

	/**
	 * MyGodFragment overrides both subscribe results and reloads its first page when success is
	 * true.
	 */
	@Override
	public void onSubscribeResult(long anchorUid, boolean success) {

	}

	@Override
	public void onUnSubscribeResult(long anthorUid, boolean success) {

	}

	@Override
	public void onQuerySubscribeResult(long anthorUid, boolean model) {

	}

	@Override
	public void onQuerySubscribeNumResult(long anchor_uid, long payRecord) {

	}

	@Override
	public void onBroadcastFanNum(long anchor_uid, long fanNum) {

	}

	/**
	 * The user client callbacks from here on are required by IUserClient. Neither fragment
	 * subclass in this package overrides them, so their events are ignored.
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
			boolean isOwerProvide, CoreError error) {

	}

	@Override
	public void onRequestFollowings(long uid, List<UserInfo> userInfoList,
			boolean isOwerProvide, CoreError error) {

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

	@Override
	public void onRequestProfile(EntUserInfo entUserInfo) {

	}

	@Override
	public void onUpdateProfile(int resultCode) {

	}

	@Override
	public void onQueryFansNum(int myAnchorUid, long gottenAnchorUid,
			int fansNum) {

	}

	@Override
	public void onQueryShenquTanmu(int result, Map<Integer, List<ShenquTanmuInfo>> map) {
		
	}

}
