/*
 * Drives a drawer that lists the subscribed anchors who are live. showView slides the drawer in
 * and calls initData, which asks the live core for the list; the answer arrives in
 * onGetSubscriptions, which builds the adapter and pins the channel the user is in to the top row.
 * onGetAnchorInfo later fills in that pinned row when it was only a placeholder. Push notices of
 * type 0 appear as a tip that fades in and out over 5.6 s. A notice that arrives while the drawer
 * is open or another tip is showing goes into a queue, and each hideView shows at most one queued
 * notice.
 */
package com.yy.mobile.ui.home;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.R;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.ChannelActivity;
import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.AnimationUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.live.IAnchorClient;
import com.garvato.core.live.ILiveCoreService;
import com.garvato.core.live.ISubscriptionClient;
import com.garvato.core.live.gson.AnchorLiveInfo;
import com.garvato.core.live.gson.ModuleLiveItem;
import com.garvato.core.live.gson.SubscriptionInfo;
import com.garvato.core.stats.StatisticApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

//关注列表的抽屉内容
public class SubscriptionFragment extends BaseFragment implements INotifyClient, IAuthClient, IAnchorClient, ISubscriptionClient {

	/**
	 * Equals the row count above which onGetSubscriptions gives the list a fixed height.
	 */
	public static final int CONTENT_SIZE = 6;

	public static SubscriptionFragment newInstance() {
		return new SubscriptionFragment();
	}

	/**
	 * Starts at 1; initData asks for 50 entries per page, so page 1 requests 50 and page 2
	 * requests 100.
	 */
	private int currentPage = 1;
	/**
	 * The entry for the channel the user is currently in. onGetSubscriptions replaces it, and
	 * onGetAnchorInfo completes it while its liveId is 0.
	 */
	private SubscriptionInfo mLiving = new SubscriptionInfo();
	/**
	 * Notices that could not be shown right away. hideView takes one from the head each time the
	 * drawer closes.
	 */
	BlockingQueue<NotifyInfo> queue = new LinkedBlockingDeque<NotifyInfo>();

	@Override
	public void onLoginSucceed(long uid) {

	}

	private TextView mNowNum;
	private TextView mNoListText;
	private ListView mListView;

	private SimpleTitleBar mTitleBar;
	private LinearLayout mNoList;
	// 关注直播人的布局
	View mSubsView;
	SubscriptionAdapter adapter;
	// 有新关注直播人时的提示
	RelativeLayout mLiveTip;
	RelativeLayout mTouchBg;
	private RecycleImageView mTopLine;
	private View mTriggerView;
	private RelativeLayout mLiveTop;
	private ImageView mLiveClose;
	private FrameLayout mStatusView;
	private IAuthCore authCore;
	private ILiveCoreService homeCore;
	private IChannelCore channelCore;
	/**
	 * True between showView and hideView; while it is set, showLiveTip queues notices instead of
	 * showing them.
	 */
	public boolean subsIsOpen = false;
	/**
	 * True while a tip is on screen; showView and hideView both clear it so the next notice can be
	 * shown.
	 */
	boolean isShowLiveTip = false;
	private String defaultName = "";
	/**
	 * Top and sub channel ids of the notice currently shown in the tip.
	 */
	long mPushTopId = 0, mPushSubId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cores are fetched here because initData and onGetSubscriptions use them without a
		// null check, so both must run after onCreate.
		homeCore = CoreManager.getCore(ILiveCoreService.class);
		authCore = CoreManager.getCore(IAuthCore.class);
		channelCore = CoreManager.getCore(IChannelCore.class);
	}

	/**
	 * onCreateView reassigns mSubsView from the inflated layout, so a view set here before the
	 * views are created is replaced.
	 */
	public SubscriptionFragment setSubsView(View mSubsView) {
		this.mSubsView = mSubsView;
		return this;
	}

	public SubscriptionFragment setTitleBar(SimpleTitleBar mTitleBar) {
		this.mTitleBar = mTitleBar;
		return this;
	}

	public SubscriptionFragment setTriggerView(View item) {
		this.mTriggerView = item;
		return this;
	}

	/**
	 * Needs onCreateView to have run, because the offline branch uses views assigned there. A
	 * logged-out user is sent as uid 0.
	 */
	public void initData() {
		if (NetworkUtils2.isNetworkAvailable(getActivity())) {
			long uid = authCore.isLogined() ? authCore.getUserId() : 0;
			homeCore.startLive(uid, currentPage, 50 * currentPage);
		} else {
			// Offline: shows the status container with its reload state and hides both the list
			// and the empty-list view.
			mStatusView.setVisibility(View.VISIBLE);
			mNoList.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			showReload();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_subscription2, container, false);

		mListView = (ListView) v.findViewById(R.id.listView1);
		mNoList = (LinearLayout) v.findViewById(R.id.linearLayout11);
		mNoListText = (TextView) v.findViewById(R.id.textView11);
		mNowNum = (TextView) v.findViewById(R.id.text_live_num);
		mTouchBg = (RelativeLayout) v.findViewById(R.id.touch_bg);
		mLiveTip = (RelativeLayout) v.findViewById(R.id.live_tip);
		mTopLine = (RecycleImageView) v.findViewById(R.id.top_line);
		mLiveTop = (RelativeLayout) v.findViewById(R.id.Rlayout_title);
		mLiveClose = (ImageView) v.findViewById(R.id.img_live_close);
		mStatusView = (FrameLayout) v.findViewById(R.id.subscription_load_layout);

		mLiveTip.setOnClickListener(new PushTipClickListener(this));

		mLiveClose.setOnClickListener(new HideViewClickListener(this));

		mLiveTop.setOnClickListener(new EmptyClickListener(this));

		mTouchBg.setOnClickListener(new DismissViewClickListener(this));

		mSubsView = v.findViewById(R.id.subscription_layout);

		// The drawer starts hidden until showView slides it in.
		mSubsView.setVisibility(View.GONE);
		return v;
	}

	@Override
	public View.OnClickListener getLoadListener() {
		// Gives the base fragment's load and reload status view a RefreshClickListener bound to
		// this fragment.
		return new RefreshClickListener(this);
	}

	@Override
	public void onGetSubscriptions(List<SubscriptionInfo> subscriptionInfos, int allAnchorCount) {
		// A null list is treated as a failed load and shows the reload state; an empty list goes
		// down the normal path and shows the empty text.
		if (subscriptionInfos == null) {
			mStatusView.setVisibility(View.VISIBLE);
			mNoList.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			showReload();
		} else {
			// Works on a copy, so the removal and insertion below leave the caller's list
			// unchanged.
			List<SubscriptionInfo> data = new ArrayList<SubscriptionInfo>(subscriptionInfos);
			ChannelInfo info = channelCore.getCurrentChannelInfo();
			Logger2.error("SUBFRAGMENT", "info.topSid:" + info.topSid + "data size:" + data.size());
			// The current channel is pinned only when both channel ids are non-zero.
			if (info.topSid != 0 && info.subSid != 0) {
				Boolean isExist = false;
				// The first entry whose sid equals the top channel id is moved out and later
				// reinserted at index 0. For example, sids [10, 20, 30] with topSid 20 become [20,
				// 10, 30].
				for (int i = 0; i < data.size(); i++) {
					if (info.topSid == data.get(i).sid) {
						isExist = true;
						mLiving = data.get(i);
						data.remove(i);
						break;
					}
				}
				// The channel is not in the list: a placeholder with liveType -1 is built from the
				// channel ids, switchLive is called for it, and the count grows by one for the
				// added row.
				if (!isExist) {
					mLiving = new SubscriptionInfo();
					mLiving.sid = info.topSid;
					mLiving.ssid = info.subSid;
					mLiving.liveType = -1;
					homeCore.switchLive(mLiving.sid, mLiving.ssid, 2);

					allAnchorCount += 1;
				}
				// The pinned row shows the channel's online count, not the count the list
				// supplied.
				mLiving.users = info.onlineCount;
				data.add(0, mLiving);
			}
			mStatusView.setVisibility(View.GONE);
			adapter = new SubscriptionAdapter(getActivity(), data, allAnchorCount);
			// The empty-list text differs between logged-in and logged-out users.
			if (data.size() <= 0) {
				if (authCore.isLogined()) {
					mNoListText.setText(getResources().getText(R.string.subscription_no_text));
				} else {
					mNoListText.setText(getResources().getText(R.string.subscription_no_signin_text));
				}
				mNoList.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
			} else {
				mNoList.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
			}
			renderLiveCount(allAnchorCount);

			// With more than six rows the list is fixed at 396sp, converted to pixels with the
			// screen metrics; with six or fewer it wraps its content.
			if (data.size() > 6) {
				ViewGroup.LayoutParams lp = mListView.getLayoutParams();
				lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 396, getResources()
						.getDisplayMetrics());
				mListView.setLayoutParams(lp);
			} else {
				ViewGroup.LayoutParams lp = mListView.getLayoutParams();
				lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				mListView.setLayoutParams(lp);
			}

			mListView.setAdapter(adapter);
			mListView.setOnItemClickListener(new SubscriptionItemClickListener(this));
		}
	}

	/**
	 * Inside ChannelActivity the channel core switches channels in place; anywhere else Navigator
	 * opens the channel with a fixed source code string.
	 */
	final void goChannel(long topSid, long subSid) {
		if (getActivity() instanceof ChannelActivity) {
			CoreManager2.getChannelCore().jumpChannel(topSid, subSid, "");
		} else {
			Navigator.toChannel(getContext(), topSid, subSid, "12001");
		}
	}

	/**
	 * Text is grey except for the number. The orange-red span runs from index 4, just after the
	 * four-character prefix, to 4 plus the digit count. For example, a count of 12 colours indices
	 * 4 to 6, the characters "12".
	 */
	public void renderLiveCount(int count) {
		mNowNum.setTextColor(0xff999999);
		SpannableStringBuilder builder = new SpannableStringBuilder("正在直播" + count + "位");
		ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff5400);
		builder.setSpan(redSpan, 4, String.valueOf(count).toString().length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mNowNum.setText(builder);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	// 显示动画
	public void showView() {
		// Runs only when checkNetToast returns true. The list starts in the loading state and
		// initData replaces it.
		if (checkNetToast()) {
			mStatusView.setVisibility(View.VISIBLE);
			mListView.setVisibility(View.GONE);
			mNoList.setVisibility(View.GONE);
			showLoading();

			subsIsOpen = true;

			AnimationUtils2.fadeIn(mTouchBg).start();
			AnimationUtils2.slideIn(mSubsView).start();
			toggleTriggerViews(false);

			// Any tip on screen is hidden and its flag cleared, so a notice arriving while the
			// drawer is open is queued rather than lost.
			isShowLiveTip = false;
			mLiveTip.setVisibility(View.GONE);

			initData();
			// 入口统计
			CoreManager.getCore(StatisticApi.class).reportEvent(CoreManager.getCore(IAuthCore.class).getUserId(),
					"LiveNotification");
		}
	}

	// 关闭动画
	public void hideView() {
		// Closing uses 100 ms animations, shorter than the default ones used when opening.
		AnimationUtils2.fadeOut(mTouchBg).setDuration(100).start();
		AnimationUtils2.slideOut(mSubsView).setDuration(100).start();

		subsIsOpen = false;
		isShowLiveTip = false;

		// Both flags were just cleared, so a queued notice shows at once. An empty queue yields
		// null, which showLiveTip ignores.
		showLiveTip(queue.poll());
	}

	public void toggle() {

		if (subsIsOpen) {
			hideView();
		} else {
			showView();
		}
	}

	@Override
	public void onNotify(NotifyInfo notifyInfo) {
		// Only notices of type 0 become tips; a null notice and any other type are dropped.
		if (notifyInfo != null && notifyInfo.type == 0) {
			Logger2.error("AppPushTest", "photourl:" + notifyInfo.photourl);
			Logger2.error("AppPushTest", "anchornick:" + notifyInfo.anchornick);
			showLiveTip(notifyInfo);
		}
	}

	@Override
	public void onGetAnchorInfo(AnchorLiveInfo anchorLiveInfo, int resCode) {
		Logger2.error("ANCHORDEV", "info.liveName:" + anchorLiveInfo.liveName + "," + anchorLiveInfo.snapshot + ","
				+ anchorLiveInfo.thumb);
		// Runs only while the pinned entry has no liveId, so a later callback does not overwrite
		// it. A null live name falls back to SubManager.defaultName when that is non-empty.
		if (mLiving != null && mLiving.liveId == 0) {
			mLiving.liveId = anchorLiveInfo.liveId;
			mLiving.liveName = anchorLiveInfo.liveName;
			if (mLiving.liveName == null && !TextUtils.isEmpty(SubManager.defaultName))
				mLiving.liveName = SubManager.defaultName;
			mLiving.thumb = anchorLiveInfo.snapshot;
			// onGetSubscriptions inserts the pinned entry at position 0, so the first child row is
			// updated in place through its holder without rebuilding the adapter.
			View view = mListView.getChildAt(0);
			if (view != null) {
				Logger2.error(this, view.toString());
				SubscriptionHolder holder = (SubscriptionHolder) view.getTag();

				// The snapshot is loaded as a 45sp square converted to pixels, with the default
				// icon both as placeholder and on failure.
				int iconWIdth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 45, getResources()
						.getDisplayMetrics());

				ImageLoader.getInstance().loadSizedImage(anchorLiveInfo.snapshot, holder.image, iconWIdth, iconWIdth,
						R.drawable.defaulticon2, R.drawable.defaulticon2);

				holder.name.setText(mLiving.liveName);
			}
		}
	}

	@Override
	public void onGetRecommendInfos(List<ModuleLiveItem> recommendInfos, Boolean flag) {

	}

	final void showLiveTip(NotifyInfo notifyInfo) {
		if (notifyInfo == null)
			return;

		// A tip is shown only when none is already visible and the drawer is closed; otherwise the
		// notice waits in the queue.
		if (!isShowLiveTip && !subsIsOpen) {
			mPushTopId = notifyInfo.topchid;
			mPushSubId = notifyInfo.subchid;

			isShowLiveTip = true;
			((TextView) mLiveTip.findViewById(R.id.liver_name)).setText(notifyInfo.anchornick);
			mLiveTip.setVisibility(View.VISIBLE);
			mLiveTip.setClickable(true);
			RecycleImageView view = (RecycleImageView) mLiveTip.findViewById(R.id.face_img);
			ImageLoader.getInstance().loadImage(notifyInfo.photourl, view, ImageConfig.defaultConfig(), R.drawable.defaulticon2,
					R.drawable.defaulticon2);
			// Alpha goes 0 to 1 over the first 6%, holds until 94%, then returns to 0. Over 5600
			// ms that is a 336 ms fade-in, full visibility until about 5264 ms, and a 336 ms
			// fade-out.
			ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mLiveTip, PropertyValuesHolder.ofKeyframe("alpha", Keyframe.ofFloat(0, 0),
					Keyframe.ofFloat(0.06f, 1), Keyframe.ofFloat(0.94f, 1), Keyframe.ofFloat(1, 0)));
			animator.setDuration(5600);
			animator.addListener(new LiveTipAnimatorListener(this));
			animator.start();
		} else {
			queue.add(notifyInfo);
		}
	}
}
