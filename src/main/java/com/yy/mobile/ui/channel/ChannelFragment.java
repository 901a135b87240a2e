/*
 * Hosts a channel screen: a video fragment on top, a three-tab pager beneath it, and a follow
 * button showing the current top-mic user's fan count. It reads the channel ids from its arguments
 * on each resume. The channel, subscribe and profile cores call it back, and each callback checks
 * that the uid or channel ids match the current top mic or current channel before touching views.
 * Join errors, kick notices and forced kickoffs become dialogs from the dialog manager. Each
 * dialog's listener holds this fragment. The online count in the third tab title is refreshed at
 * most once every two seconds.
 */
package com.yy.mobile.ui.channel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FixedFragmentStatePagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.ui.widget.PagerSlidingTabStrip;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfo.ChannelMode;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.IProfileClient;
import com.garvato.core.profile.ProfileApi;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.subscribe.ISubscribeClient;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.subscribe.SubscribeInfo;
import com.garvato.core.user.ChannelRoleInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.bratevik.protocol.RoomInfoRes;
import com.bratevik.protocol.UserDataRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelFragment extends BaseChannelFragment implements IChannelMicClient, IProfileClient, ISubscribeClient, IUserClient {
	/**
	 * The "channel_sid" and "channel_ssid" keys must match the ones onResume reads back. The same
	 * Bundle is passed on to the chat and audience tabs by the pager adapter.
	 */
	public static ChannelFragment newInstance(long topSid, long subSid) {
		ChannelFragment fragment = new ChannelFragment();
		Bundle bunder = new Bundle();
		bunder.putLong("channel_sid", topSid);
		bunder.putLong("channel_ssid", subSid);
		fragment.setArguments(bunder);
		return fragment;
	}

	/**
	 * Fetched in onCreate. Every callback below dereferences it without a null check, so callbacks
	 * must not arrive before onCreate.
	 */
	IChannelCore channelCore;
	long sid;
	long subSid;
	DialogManager dialogManager;
	ISubscribeCore subscribeCore;
	private long mTempAuchorIdSave = 0;// 已请求资料的主播uid

	private View followContainer;
	private View rootView;

	/**
	 * Tab order is fixed: position 1 and 2 are the positions the page listener reports.
	 * updateOnlineCount only changes the title when this list has more than two entries.
	 */
	private List<FragmentTabInfo> contentDatas = new ArrayList<FragmentTabInfo>() {
		{
			add(new FragmentTabInfo(ChannelFragment.this, "\u516c\u5c4f", ChatFragment.class));
			add(new FragmentTabInfo(ChannelFragment.this, "\u4f5c\u54c1", WorksFragment.class));
			add(new FragmentTabInfo(ChannelFragment.this, "\u5728\u7ebf", AudienceFragment.class));
		}
	};

	private ViewPager contentPager;

	private int subOnlineCount;
	private PagerSlidingTabStrip contentTabs;
	/**
	 * Page 0 is not reported. Selecting position 1 or 2 sends a stats event with the signed-in
	 * user id and a tab-specific event name.
	 */
	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int pos) {
			if(pos == 1){
				CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(),
						"ChannelMenu", "OpusTab");
			}else if(pos == 2){
				CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(),
						"ChannelMenu", "OnLineTab");
			}
		}
	};
	private TextView tvCount;
	private TextView tvFollow;
	private ProfileApi profileCore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cores are resolved once here. onResume needs channelCore and the callbacks need the
		// other three, so onCreate must run before any of them.
		channelCore = CoreManager2.getChannelCore();
		subscribeCore = CoreManager.getCore(ISubscribeCore.class);
		profileCore = CoreManager.getCore(ProfileApi.class);
		dialogManager = getDialogManager();

		Logger2.info("hjinw", "onCreate");
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger2.info("hjinw", "onResume");
		if (getArguments() != null) {
			// Read on every resume, so a changed arguments Bundle is picked up. A missing key
			// yields -1. With no arguments at all, both fields keep their previous values, which
			// start at 0.
			sid = getArguments().getLong("channel_sid", -1L);
			subSid = getArguments().getLong("channel_ssid", -1L);
			Logger2.info("hjinw", "sid = " + sid + "; subSid = " + subSid);
		}
		// Seeds the tab title with the core's cached count for this sub-channel. A count of 0 or
		// less is ignored by updateOnlineCount.
		updateOnlineCount(channelCore.getSubChannelOnlineCount(subSid));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The video fragment is added to the child manager only when the container holds none yet,
		// and commit() runs asynchronously. The tabs and pager are set up straight after without
		// waiting for it.
		rootView = inflater.inflate(R.layout.act_channel_new, container, false);
		if (getChildFragmentManager().findFragmentById(R.id.channel_main_container) == null) {
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.add(R.id.channel_main_container, ChannelVideoFragment.newInstance());
			transaction.commit();
		}
		// Must run after rootView is assigned, because it finds the tab strip and pager inside it.
		initChannelContent();
		tvFollow = (TextView) rootView.findViewById(R.id.channel_tv_follow);
		tvCount = (TextView) rootView.findViewById(R.id.channel_tv_count);
		followContainer = rootView.findViewById(R.id.channel_follow_container);
		// The click handler gets this fragment, so it can act on the follow state shown here.
		followContainer.setOnClickListener(new EntSubscribeClickListener(this));
		return rootView;
	}

	private void initChannelContent() {
		contentTabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.channel_content_tabs);
		contentPager = (ViewPager) rootView.findViewById(R.id.channel_content_pager);
		ContentPagerAdapter adapter = new ContentPagerAdapter(getChildFragmentManager());
		adapter.replaceTabs(contentDatas);
		contentPager.setAdapter(adapter);
		// With three pages and the start page at 0, a limit of 2 keeps all three tab fragments
		// alive instead of recreating them on swipe.
		contentPager.setOffscreenPageLimit(2);
		contentTabs.setViewPager(contentPager);
		contentTabs.setOnPageChangeListener(pageChangeListener);
		contentPager.setCurrentItem(0);

	}

	@Override
	public void updateChannelInfo(ChannelInfo info) {
	}

	@Override
	public void updateChannelMode(ChannelInfo info) {
	}

	@Override
	public void updateChannelMessage(ChannelMessage message, List<ChannelMessage> datas) {
	}

	@Override
	public void updateChannelMicQueue(List<Integer> datas) {
		// Zero or less means no one is on the top mic, so nothing is queried. The answers come
		// back through onQuerySubscribeResult and onQueryFansNum, which both re-check the uid.
		if (channelCore.getCurrentTopMicId() > 0) {
			subscribeCore.querySubscribe(channelCore.getCurrentTopMicId());
			profileCore.queryFansNum(channelCore.getCurrentTopMicId());
		}
	}

	@Override
	public void updateChannelOnlineCount(int totalOnlineCount, SparseIntArray subOnlineCounts) {
		// SparseIntArray.get returns 0 for a missing key, and updateOnlineCount then leaves the
		// title as it was.
		subOnlineCount = subOnlineCounts.get((int) channelCore.getCurrentChannelInfo().subSid);
		updateOnlineCount(subOnlineCount);
	}

	@Override
	public void onChannelChanged(ChannelInfo channelInfo) {
	}

	@Override
	public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError coreError) {
		Logger2.info("hjinw", "error code = " + (coreError == null ? null : coreError.errorCode));
		// A null error means the join succeeded. The ids are saved on the host, which must be a
		// ChannelActivity or the cast throws.
		if (coreError == null) {
			if (channelInfo != null) {
				((ChannelActivity) getActivity()).storeChannelInfo(channelInfo.topSid, channelInfo.subSid);
			}
		} else if (coreError.errorCode == 3001) {
			if (channelCore.getCurrentTopMicId() > 0) {
				subscribeCore.querySubscribe(channelCore.getCurrentTopMicId());
				profileCore.queryFansNum(channelCore.getCurrentTopMicId());
			}
		} else if (coreError.errorCode == 6) {
			// The channel is left first, then the password dialog is shown. Its listener keeps a
			// reference to this fragment.
			channelCore.leaveChannel();
			dialogManager.showPasswordDialog(new JoinPasswordDialogListener(this));
		} else if (coreError.errorCode < 400) {
			// Outside-touch cancellation is turned off before the dialog is shown. The leave
			// listener runs from the dialog's button.
			dialogManager.setCanceledOnClickOutside(false);
			dialogManager.showOkDialog(parseJoinError(coreError.errorCode), true, new LeaveChannelDialogListener(this));
		}
	}

	/**
	 * Maps a join error code to a string resource. Any code without a case falls to the general
	 * error. For example, 4 and 6 both give R100_GeneralError, and 1001 gives R400_TimestampError.
	 */
	private String parseJoinError(int code) {
		String result = "";
		Logger2.info("xiao ming ", " code = " + code);
		switch (code) {
		case 0:
			result = getString(R.string.R401_ChannelUnknownError);
			break;
		case 1:
			result = getString(R.string.R401_AlreadyChannelInThis);
			break;
		case 2:
			result = getString(R.string.R401_AlreadyChannelInOtherChannel);
			break;
		case 3:
			result = getString(R.string.R401_NotInChannel);
			break;
		case 5:
			result = getString(R.string.R401_UserDataError);
			break;
		case 7:
			result = getString(R.string.R401_UserIsBlacklisted);
			break;
		case 8:
			result = getString(R.string.R401_UserIsotCorrect);
			break;
		case 9:
			result = getString(R.string.R401_ForbiddenChat);
			break;
		case 10:
			result = getString(R.string.R401_ForbiddenPublicChat);
			break;
		case 11:
			result = getString(R.string.R401_ForbiddenPrivateChat);
			break;
		case 12:
			result = getString(R.string.R401_ForbiddenChannelChat);
			break;
		case 13:
			result = getString(R.string.R401_UserStatusError);
			break;
		case 14:
			result = getString(R.string.R401_UserStatusExitError);
			break;
		case 15:
			result = getString(R.string.R401_FTokenInvalidError);
			break;
		case 16:
			result = getString(R.string.R401_MicPCExclusive);
			break;
		case 17:
			result = getString(R.string.R401_MicMobileExclusive);
			break;
		case 18:
			result = getString(R.string.R401_MobileCOPCON);
			break;
		case 19:
			result = getString(R.string.R401_PCCOMobileON);
			break;
		case 20:
			result = getString(R.string.join_error_20);
			break;
		case 21:
			result = getString(R.string.join_error_21);
			break;
			
		case 1000:
			result = getString(R.string.R400_RequestUnknownError);
			break;
		case 1001:
			result = getString(R.string.R400_TimestampError);
			break;
		case 1002:
			result = getString(R.string.R400_SignatureError);
			break;
		case 1003:
			result = getString(R.string.R400_ResolutionError);
			break;
		case 1004:
			result = getString(R.string.R400_ChannelAction);
			break;
		case 2000:
			result = getString(R.string.join_error_2000);
			break;
		case 2001:
			result = getString(R.string.join_error_2001);
			break;
		case 2002:
			result = getString(R.string.join_error_2002);
			break;
		case 3000:
			result = getString(R.string.join_error_3000);
			break;
		case 4000:
			result = getString(R.string.join_error_4000);
			break;
		case 4001:
			result = getString(R.string.join_error_4001);
			break;
		case 4002:
			result = getString(R.string.join_error_4002);
			break;
		default:
			result = getString(R.string.R100_GeneralError);
			break;
		}
		return result;
	}

	@Override
	public void onRequestChannelInfoList(List<ChannelInfo> list, CoreError coreError) {

	}

	@Override
	public void onRequestChannelInfoGroup(List<Long> sids, HashMap<Long, ChannelInfo> channelInfoMap) {

	}

	@Override
	public void onMultiKickNotify(String msgContent) {
		// Only informs the user. The listener holds this fragment and finishes the screen from the
		// dialog.
		dialogManager.showOkDialog(getString(R.string.already_join_multi_mobile), true, new FinishActivityDialogListener(this));
	}

	@Override
	public void onKickMulti(UserDataRes userData) {
		// Leaves before showing the dialog. The kick data is handed to the rejoin listener so the
		// dialog's action has it.
		channelCore.leaveChannel();
		dialogManager.showOkDialog(getString(R.string.kicked_from_channel_due_to_multi_entry), true, new KickedRejoinListener(this, userData));
	}

	@Override
	public void onChatSendMessageFeedbackTips(int error) {
	}

	@Override
	public void onGetSubscribeList(long anchorUid, List<SubscribeInfo> list, boolean isUpdate) {

	}

	@Override
	public void onSubscribeResult(long anchorUid, boolean isSuccess) {
		Logger2.info("hjinw", "anchorUid = " + anchorUid + "; success = " + isSuccess);
		Logger2.info("hjinw", "topMicId = " + channelCore.getCurrentTopMicId());
		// 刷新麦上用户的关注状态
		if (anchorUid == channelCore.getCurrentTopMicId()) {
			// On success, the fan count is re-queried and the button is disabled so another
			// subscribe cannot be sent. On failure, only the look is reset to the follow prompt;
			// clickability is left as it was.
			if (isSuccess) {
				profileCore.queryFansNum(anchorUid);
				followContainer.setClickable(false);
				followContainer.setEnabled(false);
				setSubscribeView(false);
				Toast.makeText(getActivity(), R.string.subscribe_success, Toast.LENGTH_SHORT).show();
			} else {
				setSubscribeView(true);
				Toast.makeText(getActivity(), R.string.subscribe_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onUnSubscribeResult(long anchorUid, boolean isSuccess) {
	}

	/**
	 * true draws the follow prompt: highlight background, white text and the "after" icon. false
	 * draws the already-subscribed state: white background, purple text and the "before" icon.
	 * Only colours, text and icon change here; callers set clickability themselves.
	 */
	private void setSubscribeView(boolean isSubscribe){
		if(isSubscribe){
			followContainer.setBackgroundResource(R.drawable.circular_angle_highlight);
			tvFollow.setTextColor(getResources().getColor(R.color.white));
			tvFollow.setText(R.string.string_follow);
			Drawable dra = getResources().getDrawable(R.drawable.follow_mic_queue_btn_after);
			tvFollow.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
			tvCount.setTextColor(getResources().getColor(R.color.white));
		}else{
			followContainer.setBackgroundColor(getResources().getColor(R.color.white));
			tvFollow.setTextColor(getResources().getColor(R.color.purple));
			tvFollow.setText(R.string.already_subscribe);
			Drawable dra = getResources().getDrawable(R.drawable.follow_mic_queue_btn_before);
			tvFollow.setCompoundDrawablesWithIntrinsicBounds(dra, null, null, null);
			tvCount.setTextColor(getResources().getColor(R.color.dark_gray));
		}
	}
	@Override
	public void onQuerySubscribeResult(long anchorUid, boolean hasSubscribe) {
		Logger2.info("hjinw", "anchorUid = " + anchorUid + "; isSubscribe = " + hasSubscribe);
		// Results for a uid other than the current top mic are dropped, for example a late answer
		// about an anchor who has left the mic.
		if (anchorUid == channelCore.getCurrentTopMicId()) {
			// Subscribed disables the button and shows the subscribed look. Not subscribed
			// re-enables it and shows the follow prompt.
			if (hasSubscribe) {
				followContainer.setClickable(false);
				followContainer.setEnabled(false);
				setSubscribeView(false);
			}else{
				followContainer.setClickable(true);
				followContainer.setEnabled(true);
				setSubscribeView(true);
			}
		}
	}

	@Override
	public void onChannelKickoff(RoomInfoRes roomInfo) {
		// Only a micCount of -1 leads to a dialog. Any other kickoff notice is ignored here.
		if (roomInfo.micCount == -1) {
			// The extra bytes are decoded with the platform default charset. If desc is empty, the
			// messages below use the plain incorrect_channel prefix instead of the kickoff prefix.
			String desc = new String(roomInfo.extraData);
			String result = "";
			// Statuses 1 to 3 insert a reason string between prefix and desc. For example, status
			// 2 with an empty desc gives incorrect_channel followed by
			// R401_AlreadyChannelInOtherChannel. Status 0 and any other status share one text.
			switch (roomInfo.status) {
			case 0:
				result = !TextUtils.isEmpty(desc) ? (getString(R.string.incorrect_channel_kickoff) + desc) : getString(R.string.incorrect_channel);
				break;
			case 1:
				result = !TextUtils.isEmpty(desc) ? (getString(R.string.incorrect_channel_kickoff) + getString(R.string.R401_AlreadyChannelInThis) + desc) : getString(R.string.incorrect_channel) + getString(R.string.R401_AlreadyChannelInThis);
				break;
			case 2:
				result = !TextUtils.isEmpty(desc) ? (getString(R.string.incorrect_channel_kickoff) + getString(R.string.R401_AlreadyChannelInOtherChannel) + desc) : getString(R.string.incorrect_channel) + getString(R.string.R401_AlreadyChannelInOtherChannel);
				break;
			case 3:
				result = !TextUtils.isEmpty(desc) ? (getString(R.string.incorrect_channel_kickoff) + getString(R.string.R401_NotInChannel) + desc) : getString(R.string.incorrect_channel) + getString(R.string.R401_NotInChannel);
				break;
			default:
				result = !TextUtils.isEmpty(desc) ? (getString(R.string.incorrect_channel_kickoff) + desc) : getString(R.string.incorrect_channel);
				break;
			}

			dialogManager.setCanceledOnClickOutside(false);
			dialogManager.showOkDialog(result, true, new ExitConfirmListener(this));
		}
	}

	@Override
	public void onQuerySubscribeNumResult(long anchorUid, long totalCount) {

	}

	@Override
	public void onRequestChannelRoleInfo(long uid, long sid, List<ChannelRoleInfo> datas, CoreError coreError) {
	}

	@Override
	public void onRequestBasicUserInfo(List<Long> uids, List<UserInfo> data, boolean success, CoreError coreError) {
	}

	@Override
	public void onRequestDetailUserInfo(long uid, UserInfo data, boolean success, CoreError coreError) {
	}

	@Override
	public void onRequestIsFollowingUser(long uid, boolean isFollowing, boolean isFollowed, CoreError error) {
	}

	@Override
	public void onRequestFollowers(long uid, List<UserInfo> data, boolean success, CoreError coreError) {
	}

	@Override
	public void onRequestFollowings(long uid, List<UserInfo> data, boolean success, CoreError coreError) {
	}

	@Override
	public void onRequestChannelMicQInfo(Map<Long, UserInfo> data) {
	}

	@Override
	public void onRequestChannelTopMicInfo(UserInfo data) {
	}

	@Override
	public void onRequestChannelUserInfoPage(int index, Map<Integer, UserInfo> data) {
	}

	@Override
	public void onRequestFollowUser(boolean isNtfCameFromMobile, int actionType, long operationUid) {

	}

	@Override
	public void onRequestEditUser(int result) {

	}

	@Override
	public void onUploadPortrait(String portrait, Map<String, String> header, RequestError error) {

	}

	@Override
	public void onRequestProfile(EntUserInfo profile) {
		// Acts only while in a channel whose mode is not Free_Mode, and only for the profile whose
		// request onQueryTopMicInfo recorded.
		if (channelCore.getChannelState() == ChannelState.In_Channel) {
			if (channelCore.getCurrentChannelInfo() != null && channelCore.getCurrentChannelInfo().channelMode != ChannelMode.Free_Mode) {
				if (profile != null) {
					if (mTempAuchorIdSave != 0 && profile.uid == mTempAuchorIdSave) {
						// A userType of 0 clears the saved uid, so a later profile for the same
						// uid is ignored. It also greys out the follow button. Any other userType
						// leaves the saved uid in place.
						if (profile.userType == 0) {
							mTempAuchorIdSave = 0;
							setFollowContainerNoAnchorId(true);
							Logger2.info("xiaoming", "onRequestProfile toAnchorInfo");
						}
					}
				}
			}
		}
	}

	/**
	 * Passing false does nothing. With true, the network toast is only a notice and the greying
	 * still happens. The button is disabled only for a logged-in user, so a logged-out user can
	 * still click it.
	 */
	private void setFollowContainerNoAnchorId(boolean isNoAnchorId) {
		if (isNoAnchorId) {
			if (!isNetworkAvailable()) {
				checkNetToast();
			}
			if (isLogined()) {
				followContainer.setClickable(false);
				followContainer.setEnabled(false);
			}

			followContainer.setBackgroundResource(R.drawable.bg_gray_line_normal);
			tvFollow.setTextColor(getResources().getColor(R.color.white));
			tvFollow.setText(R.string.string_follow);
			tvCount.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onUpdateProfile(int state) {

	}

	@Override
	public void onQueryFansNum(int errorCode, long id, int fansNum) {
		Logger2.info("hjinw", "result = " + errorCode + "; id = " + id + "; count = " + fansNum + " channelCore.getCurrentTopMicId() = " + channelCore.getCurrentTopMicId());
		// The count is shown only for a successful query (code 0) about the current top mic.
		// Failed queries leave the old number.
		if (errorCode == 0 && id == channelCore.getCurrentTopMicId()) {
			tvCount.setText(String.valueOf(fansNum));
		}
	}

	@Override
	public void onBroadcastFanNum(long id, long fansnum) {
		// Pushed counts have no error code, so only the uid is checked before the text is
		// replaced.
		if (id == channelCore.getCurrentTopMicId()) {
			tvCount.setText(String.valueOf(fansnum));
		}
		Logger2.info("xiaoming ", "onBroadcastFanNum  uid = " + id + " count = " + fansnum);
	}

	/**
	 * 初始化主播信息
	 */
	@Override
	public void onQueryTopMicInfo(long topSid, long subSid, MicInfo topMicInfo) {
		Logger2.info("xiaoming", "onQueryTopMicInfo");
		// Events for any other channel pair are ignored. A null topMicInfo or an empty name is
		// treated as an empty mic queue.
		if (topSid == channelCore.getCurrentChannelInfo().topSid && subSid == channelCore.getCurrentChannelInfo().subSid) {
			setFollowContainerNoMicQueue(topMicInfo == null || TextUtils.isEmpty(topMicInfo.getName()));
			if (channelCore.getCurrentTopMicId() != 0) {
				// The uid is stored before the profile request, so onRequestProfile can match the
				// reply against it.
				mTempAuchorIdSave = channelCore.getCurrentTopMicId();
				CoreManager2.getCore(ProfileApi.class).requestProfile(channelCore.getCurrentTopMicId());
			}
			Logger2.info("xiaoming ", "onQueryTopMicInfo topMicInfo.getNickName() = " + (topMicInfo == null ? "" : topMicInfo.getName()));
		}
	}

	/**
	 * 当主播麦位信息发生变化的时候,重新初始化主播信息
	 */
	@Override
	public void onMicQueueChanged(long topSid, long subSid, MicInfo topMicInfo) {
		Logger2.info("xiaoming", "onQueryTopMicInfo");
		if (topSid == channelCore.getCurrentChannelInfo().topSid && subSid == channelCore.getCurrentChannelInfo().subSid) {
			// The subscribe state and fan count are queried only for a positive uid. The look is
			// then reset if the name is empty, even when a uid was present.
			if (topMicInfo != null && topMicInfo.getUid() > 0) {
				subscribeCore.querySubscribe(topMicInfo.getUid());
				profileCore.queryFansNum(topMicInfo.getUid());
			}
			setFollowContainerNoMicQueue(topMicInfo == null || TextUtils.isEmpty(topMicInfo.getName()));
			Logger2.info("xiaoming ", "onMicQueueChanged topMicInfo.getNickName() = " + (topMicInfo == null ? "" : topMicInfo.getName()));
		}
	}

	/**
	 * Same greying as setFollowContainerNoAnchorId, but it also resets the fan count text to "0".
	 * Passing false leaves everything unchanged.
	 */
	private void setFollowContainerNoMicQueue(boolean isNoMicQueue) {
		if (isNoMicQueue) {
			if (!isNetworkAvailable()) {
				checkNetToast();
			}
			if (isLogined()) {
				followContainer.setClickable(false);
				followContainer.setEnabled(false);
			}

			followContainer.setBackgroundResource(R.drawable.bg_gray_line_normal);
			tvFollow.setTextColor(getResources().getColor(R.color.white));
			tvFollow.setText(R.string.string_follow);
			tvCount.setTextColor(getResources().getColor(R.color.white));
			tvCount.setText("0");
		}
	}

	/**
	 * Elapsed-realtime time of the last title change. It starts at 0, so the first positive count
	 * passes the interval check once the clock is past two seconds.
	 */
	private long mLastUpdateOnlineCountTime = 0L;

	/**
	 * Counts of 0 or less are skipped. Skipped updates are dropped, not queued. For example, an
	 * update at 10000 ms sets the title, a call at 11500 ms is ignored, and a call at 12001 ms
	 * updates it.
	 */
	private void updateOnlineCount(int onlineCount) {
		if (onlineCount > 0) {
			long curTime = SystemClock.elapsedRealtime();
			// 每两秒最多刷新一次在线人数标题
			if (contentDatas.size() > 2) {
				if (curTime - mLastUpdateOnlineCountTime > 2000) {
					contentTabs.updateCountTitle(String.format(getString(R.string.string_audience_title), onlineCount));
					mLastUpdateOnlineCountTime = curTime;
				}
			}
		}
	}

	/**
	 * Owns its own copy of the tab list. Pages are built on demand by the child fragment manager,
	 * with one page per tab.
	 */
	private class ContentPagerAdapter extends FixedFragmentStatePagerAdapter {

		private List<FragmentTabInfo> tabs = new ArrayList<FragmentTabInfo>();

		public ContentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			try {
				// Chat and audience pages get this fragment's arguments (the channel ids). Any
				// other tab class is created through its no-argument constructor by reflection.
				if (tabs.get(position).fragmentClass.equals(AudienceFragment.class)) {
					fragment = AudienceFragment.newInstance(getArguments());
				} else if (tabs.get(position).fragmentClass.equals(ChatFragment.class)) {
					fragment = ChatFragment.newInstance(getArguments());
				} else {
					fragment = (Fragment) tabs.get(position).fragmentClass.newInstance();
					Logger2.info("hjinw1", "fragment = " + fragment);
				}
			} catch (Exception e) {
				fragment = null;
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The tab's tag string is used directly as the title the tab strip shows.
			return tabs.get(position).tag;
		}

		/**
		 * Copies the entries, so later changes to the caller's list do not reach the adapter. A
		 * null list leaves the current tabs unchanged. This must run before setAdapter, since
		 * getCount reads this list.
		 */
		public final void replaceTabs(List<FragmentTabInfo> newTabs) {
			if (newTabs != null) {
				tabs.clear();
				tabs.addAll(newTabs);
			}
		}
	}

}
