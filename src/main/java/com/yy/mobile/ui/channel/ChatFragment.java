/*
 * Drives the chat panel of a channel screen: it lists channel messages, takes text and emoticon
 * input, sends flowers on a refill timer, shows free-gift counts and gift animations, toggles the
 * mic in free mode, and hosts a web view for revenue activities. Core callbacks such as
 * updateChannelMessage, onGetFlowerInfo, onFlowerSendResult and the revenue methods arrive here
 * and update the views. Helper listener and task classes receive this fragment and call back into
 * its package-private fields and methods. A main-thread handler runs the flower timer, flower
 * progress and message refresh tasks, and onDestroyView removes them. onCreate must load the cores
 * and flowerInfo before onCreateView reads them, and onActivityCreated captures the parent layouts
 * that full-screen switching needs.
 */
package com.yy.mobile.ui.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.yy.mobile.http.RequestError;
import com.yy.mobile.span.TextHelper;
import com.yy.mobile.ui.channel.adapter.ChannelMessageAdapter;
import com.yy.mobile.ui.gift.GiftEffectPanel;
import com.yy.mobile.ui.gift.GiftAnimator;
import com.yy.mobile.ui.richtext.RichTextManager;
import com.yy.mobile.ui.sharpgirls.WebViewFragment;
import com.yy.mobile.ui.widget.emoticons.EmoticonsView;
import com.yy.mobile.util.KeyboardUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelInfo.ChannelMode;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelMessageFilter;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.channel.revenue.ChannelRevenueApi;
import com.garvato.core.channel.revenue.IChannelRevenueClient;
import com.garvato.core.flower.FlowerInfo;
import com.garvato.core.flower.IFlowerClient;
import com.garvato.core.flower.IFlowerCore;
import com.garvato.core.gift.GiftApi;
import com.garvato.core.gift.GiftConfirmAction;
import com.garvato.core.gift.IGiftClient;
import com.garvato.core.user.ChannelRoleInfo;
import com.garvato.core.user.IUserClient;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ChatFragment extends BaseChannelFragment implements IChannelRevenueClient, IFlowerClient, IGiftClient,
		IUserClient {

	private static final String FLOWER_INFO = "flower_info";
	private static final String TOPMIC_UID = "topmic_uid";
	public static final int REFRESH_DELAY = 150;

	// For Channel Revenue
	private WebViewFragment mWVFragment = null;
	/**
	 * Keeps a revenue activity check from being requested more than once. onRequestJoinChannel and
	 * updateRevenueAct set it before they request. closeRevenueAct and onConnectivityChange clear
	 * it, so the next join or update asks again.
	 */
	private boolean isCreatemWVFragment = false;

	/**
	 * Read by exeJs: while true, each script call resizes webRL to the web content. It is cleared
	 * once the computed height passes 100 px.
	 */
	boolean isChangeSize = false;

	/**
	 * Bound to the main looper, so every posted task runs on the UI thread and may touch views.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	private View giftButton;
	private GiftAnimator mGiftAnimationController;
	private ViewGroup mGiftAnimationView;
    private RelativeLayout.LayoutParams mGiftAnimationPortraitLayoutParams;

	public static ChatFragment newInstance() {
		ChatFragment f = new ChatFragment();

		return f;
	}

	public static ChatFragment newInstance(Bundle args) {
		ChatFragment f = new ChatFragment();
		f.setArguments(args);
		return f;
	}

	IChannelCore channelCore;
	private IFlowerCore flowerCore;
	/**
	 * Snapshot of flower state. onGetFlowerInfo and a successful onFlowerSendResult replace it,
	 * and the timers and count text are derived from it.
	 */
	FlowerInfo flowerInfo;

	/**
	 * Schedules flowerTask for when the next flower is due. With 30 seconds remaining the delay is
	 * 30 × 1000 = 30000 ms. calculate() runs before flowerProgressTask is posted, so the progress
	 * task starts from fresh figures.
	 */
	public void onCreate(Bundle savedInstanceState) {
		Logger2.debug("devlog", "onCreate");
		super.onCreate(savedInstanceState);
		channelCore = CoreManager2.getChannelCore();
		flowerCore = CoreManager.getCore(IFlowerCore.class);
		flowerInfo = flowerCore.getCurrentFlowerInfo();
		handler.postDelayed(flowerTask, flowerInfo.getFlowerRemainedSecs() * 1000);
		flowerInfo.calculate();
		handler.post(flowerProgressTask);
		Logger2.debug("devlog", "flowerInfo = " + flowerInfo);
	}

	Context context;

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger2.debug("devlog", "onCreateView");
		context = getActivity();

		rootView = inflater.inflate(R.layout.channel_message_fragment, container, false);

		chatList = (ListView) rootView.findViewById(R.id.lv_chat);

		lv_chat_guodu_view = rootView.findViewById(R.id.lv_chat_guodu_view);
		fragmentAdapter = new ChannelMessageAdapter(getActivity());

		// The adapter is handed the core's message list, so the chat list reflects that list.
		fragmentAdapter.setSpeakers(channelCore.getMessageList());
		chatList.setAdapter(fragmentAdapter);

		chatList.setOnScrollListener(this.mChatListScrollListenerImp);

		// Shows the newest message once the adapter is attached. It does nothing on an empty list.
		scrollToBottom();

		// OverScroll
		if (Build.VERSION.SDK_INT >= 9)
			chatList.setOverScrollMode(View.OVER_SCROLL_NEVER);

		webRL = (RelativeLayout) rootView.findViewById(R.id.hzw_rl);

		editInput = (EditText) rootView.findViewById(R.id.et_msg);
		editInput.addTextChangedListener(new ChatInputTextWatcher(this));
		editInput.setOnTouchListener(new EmoticonTouchListener(this));

		btnInput = rootView.findViewById(R.id.btn_input);
		btnInput.setOnClickListener(getOnClickListener());
		btnSend = (Button) rootView.findViewById(R.id.btn_send);
		btnSend.setOnClickListener(getOnClickListener());

		btnEmoticon = (Button) rootView.findViewById(R.id.btn_emotion);
		btnEmoticon.setOnClickListener(emoticonClickListener);

		btnKeyboard = (Button) rootView.findViewById(R.id.btn_keyboard);
		btnKeyboard.setOnClickListener(keyboardClickListener);

		btnFlower = rootView.findViewById(R.id.btn_flower);
		btnFlower.setOnClickListener(getOnClickListener());
		pbFlower = (ProgressBar) rootView.findViewById(R.id.pb_flower);
		tvFlowerCount = (TextView) rootView.findViewById(R.id.tv_flower_count);
		// Reads flowerInfo loaded in onCreate, so this depends on onCreate having run first.
		tvFlowerCount.setText(String.valueOf(flowerInfo.getFlowerOwnedNums()));
		tvFreeGiftCount = (TextView) rootView.findViewById(R.id.tv_freegift_count);
		btnInputOne = rootView.findViewById(R.id.btn_quick_reply_one);
		btnInputOne.setOnClickListener(new QuickReplyOneClickListener(this));

		btnInputTwo = rootView.findViewById(R.id.btn_quick_reply_two);
		btnInputTwo.setOnClickListener(new QuickReplyTwoClickListener(this));

		// dismiss
		dismissView = rootView.findViewById(R.id.dismiss_view);
		dismissView.setOnClickListener(new DismissViewClickListener(this));

		inputContainer = rootView.findViewById(R.id.input_container);
		toolbarContainer = rootView.findViewById(R.id.toolbar_container);
		// setGiftView also reads the parent fragment's view, so this fragment must be nested in a
		// parent whose view already exists.
		setGiftView(rootView.findViewById(R.id.rl_gift_anim));

		// UI mode
		relativelayout_input = rootView.findViewById(R.id.relativelayout_input);
		relativelayout_flower = rootView.findViewById(R.id.relativelayout_flower);
		relativelayout_imc = rootView.findViewById(R.id.relativelayout_imc);
		relativelayout_gift = rootView.findViewById(R.id.relativelayout_gift);

		// Mic mode
		btn_imc = (ImageView) rootView.findViewById(R.id.btn_imc);
		btn_imc.setOnClickListener(mImc_ClickListener);

		// Both calls use the mode layouts and btn_imc found just above, so they must stay after
		// those lookups.
		channelModeChanage();
		channelMicStatusShow();

		return rootView;
	}

	/**
	 * Runs only while in a channel. In free mode, when the channel limits guests and forbids guest
	 * voice, the mic is forced closed and the icon is refreshed.
	 */
	@Override
	public void updateChannelInfo(ChannelInfo channelInfo) {
		if (channelCore.getChannelState() == ChannelState.In_Channel) {
			channelModeChanage();
			if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode && channelInfo.isGuestLimited
					&& channelInfo.forbidGuestVoice) {
				channelMicClose();
				channelMicStatusShow();
			}
		}
	}

	/**
	 * Outside free mode, input, flower and gift bars are shown and the mic bar is hidden. Free
	 * mode shows input and mic, and hides gift and flower.
	 */
	private void channelModeChanage() {
		Logger2.debug("devmsg", " getChannelMode() " + getChannelMode());
		if (getChannelMode() != ChannelInfo.ChannelMode.Free_Mode) {
			relativelayout_flower.setVisibility(View.VISIBLE);
			relativelayout_input.setVisibility(View.VISIBLE);
			relativelayout_gift.setVisibility(View.VISIBLE);
			relativelayout_imc.setVisibility(View.GONE);
		} else {
			relativelayout_input.setVisibility(View.VISIBLE);
			relativelayout_imc.setVisibility(View.VISIBLE);
			relativelayout_gift.setVisibility(View.GONE);
			relativelayout_flower.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads the core's current channel info on every call, so the result follows later mode
	 * changes without caching.
	 */
	public ChannelInfo.ChannelMode getChannelMode() {
		return channelCore.getCurrentChannelInfo().channelMode;
	}

	/**
	 * Flips the mic based on the core's state, not on the icon.
	 */
	final void channelMicStatusClick() {
		if (channelCore.isOpenMic() == false) {
			channelMicOpen();
		} else {
			channelMicClose();
		}
	}

	/**
	 * Acts only when the mic is closed. The drawable set here is cast to AnimationDrawable, so the
	 * resource must be an animation list or the cast throws. The animation starts only if it is
	 * not already running, and a tip toast follows.
	 */
	private void channelMicOpen() {
		if (channelCore.isOpenMic() == false) {
			channelCore.openMic();
			btn_imc.setImageResource(2130838507);
			micAnimationDrawable = (AnimationDrawable) btn_imc.getDrawable();
			if (micAnimationDrawable.isRunning() == false) {
				micAnimationDrawable.start();
			}
			Toast.makeText(getActivity(), getString(R.string.str_mic_open_tips), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Stops the running animation before swapping in the static icon. The toast text depends on
	 * the channel: when guests are limited and guest voice is forbidden, it uses the auto-close
	 * tip that matches updateChannelInfo's forced close.
	 */
	private void channelMicClose() {
		if (channelCore.isOpenMic() == true) {
			channelCore.closeMic();
			micAnimationDrawable = (AnimationDrawable) btn_imc.getDrawable();
			if (micAnimationDrawable.isRunning() == true) {
				micAnimationDrawable.stop();
			}
			btn_imc.setImageResource(R.drawable.channel_mic_stop);

			if (channelCore.getCurrentChannelInfo().isGuestLimited && channelCore.getCurrentChannelInfo().forbidGuestVoice) {
				Toast.makeText(getActivity(), getString(R.string.str_mic_auto_close_tips), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getActivity(), getString(R.string.str_mic_close_tips), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Syncs the icon to the core's mic state without toasts. It is used after view creation, a
	 * join, and a forced close.
	 */
	private void channelMicStatusShow() {
		if (channelCore.isOpenMic() == true) {
			btn_imc.setImageResource(2130838507);
			micAnimationDrawable = (AnimationDrawable) btn_imc.getDrawable();
			if (micAnimationDrawable.isRunning() == false) {
				micAnimationDrawable.start();
			}
		} else {
			btn_imc.setImageResource(R.drawable.channel_mic_stop);
		}
	}

	@Override
	public void updateChannelMode(ChannelInfo channelInfo) {
		if (channelCore.getChannelState() == ChannelState.In_Channel) {
			channelModeChanage();
		}
	}

	/**
	 * Clears the input box when the incoming message matches the condition. Removing
	 * mTextBufferTask before posting it again keeps at most one refresh queued, so a burst of
	 * messages triggers a single list update.
	 */
	@Override
	public void updateChannelMessage(ChannelMessage incomingMessage, List<ChannelMessage> messages) {
		if (incomingMessage.type == CoreManager2.getAuthCore().getUserId()
				&& editInput.getText().toString().trim().equals(incomingMessage.senderName)) {
			editInput.setText(null);
		}
		if (messages != null) {
			handler.removeCallbacks(mTextBufferTask);
			handler.post(mTextBufferTask);
		}
	}

	@Override
	public void updateChannelMicQueue(List<Integer> micQueue) {
	}

	@Override
	public void updateChannelOnlineCount(int onlineCount, SparseIntArray guessCount) {
	}

	/**
	 * Switching channels tears down any revenue web view from the previous channel.
	 */
	@Override
	public void onChannelChanged(ChannelInfo channelInfo) {
		closeRevenueAct();
	}

	/**
	 * On a successful join, requests the revenue activity check once per flag cycle, using the top
	 * and sub channel ids and the current top-mic user, then refreshes the mic icon.
	 */
	public void onRequestJoinChannel(ChannelInfo channelInfo, CoreError error) {
		Logger2.debug("devlog", "error = " + error);
		if (error == null) {
			if (!isCreatemWVFragment) {
				isCreatemWVFragment = true;
				CoreManager.getCore(ChannelRevenueApi.class).reqIsChannelRevenueActShow(channelInfo.topSid,
						channelInfo.subSid, CoreManager.getCore(IChannelCore.class).getCurrentTopMicId());
			}
			Logger2.debug("devlog", "join channel success");
			channelMicStatusShow();
		}
	}

	/**
	 * Shows a toast only for a non-empty message, but logs every code.
	 */
	@Override
	public void onChatSendMessageFeedbackTips(int tipsCode) {
		String resultString = chatSendMessageFeedbackTips(tipsCode);
		if (!TextUtils.isEmpty(resultString))
			Toast.makeText(getActivity(), resultString, Toast.LENGTH_SHORT).show();
		Logger2.error("devmsg", "reason code = " + tipsCode + " resultString = " + resultString);
	}

	/**
	 * Maps feedback codes 0 to 20 to string resources, and any other code to a default one. Code 8
	 * computes a wait time, and code 20 formats the guest message length limit.
	 */
	private String chatSendMessageFeedbackTips(int code) {
		String resultString = "";
		switch (code) {
		case 0:
			resultString = getString(2131034683);
			break;
		case 1:
			resultString = getString(2131034661);
			break;
		case 2:
			resultString = getString(2131034662);
			break;
		case 3:
			resultString = getString(2131034663);
			break;
		case 4:
			resultString = getString(2131034664);
			break;
		case 5:
			resultString = getString(2131034665);
			break;
		case 6:
			resultString = getString(2131034666);
			break;
		case 7:
			resultString = getString(2131034667);
			break;
		case 8:
			long timeIncome = 0;
			long timeWant = 0;

			// Waiting time is stored in minutes, so it is converted to seconds. timeWant is the
			// number of seconds since entering the channel.
			timeIncome = channelCore.getCurrentChannelInfo().guestWaitingTime * 60;// 换算成秒为单位
			timeWant = (System.currentTimeMillis() / 1000) - channelCore.getCurrentChannelInfo().enterChannelTime;
			// remaining = timeIncome − timeWant. Example: a 5-minute wait is 300 s, and entering
			// 250 s ago leaves 50 s, which takes the seconds branch with 50.
			if (channelCore.getCurrentChannelInfo().enterChannelTime == 0 && (timeIncome - timeWant) <= 0) {
				resultString = getString(2131034670);
			} else if ((timeIncome - timeWant) < 60) {
				resultString = getString(2131034669, timeIncome - timeWant);
			} else {
				// Rounds up to whole minutes. With 300 s allowed and 130 s spent, 170 s remain,
				// giving 170 / 60 = 2 plus 1 for the 50 s left over, so 3 minutes.
				timeIncome = (timeIncome - timeWant) / 60 + ((timeIncome - timeWant) % 60 > 0 ? 1 : 0);
				resultString = getString(2131034668, timeIncome);
			}
			break;
		case 9:
			resultString = getString(2131034671);
			break;
		case 10:
			resultString = getString(2131034672);
			break;
		case 11:
			resultString = getString(2131034673);
			break;
		case 12:
			resultString = getString(2131034674);
			break;
		case 13:
			resultString = getString(2131034675);
			break;
		case 14:
			resultString = getString(2131034676);
			break;
		case 15:
			resultString = getString(2131034677);
			break;
		case 16:
			resultString = getString(2131034678);
			break;
		case 17:
			resultString = getString(2131034679);
			break;
		case 18:
			resultString = getString(2131034680);
			break;
		case 19:
			resultString = getString(2131034681);
			break;
		case 20:
			resultString = getString(2131034682,
					channelCore.getCurrentChannelInfo().guestMaxLength);
			break;
		default:
			resultString = getString(2131034684);
			break;
		}
		return resultString;
	}

	private RelativeLayout channelLayout;
	private RelativeLayout webRL = null;

	/**
	 * fragmentRootLayout is rootView's own parent, kept so setNormalMode can put rootView back.
	 * The cast requires the host to be ChannelActivity, which then routes back-key events to the
	 * full-screen listener.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		contentContainer = (ViewGroup) getActivity().findViewById(R.id.container_content);
		channelLayout = (RelativeLayout) getActivity().findViewById(R.id.channel_main);
		fragmentRootLayout = (FrameLayout) rootView.getParent();

		((ChannelActivity) getActivity()).setIKeyEvent(new ChatFullScreenBackListener(this));
	}

	/**
	 * Removes all three handler tasks so none of them runs against views that are gone, and closes
	 * the revenue web view, all before the base class tears down.
	 */
	@Override
	public void onDestroyView() {
		Logger2.debug("devlog", "onDestroyView: fragmentAdapter = " + fragmentAdapter);
		handler.removeCallbacks(flowerTask);
		handler.removeCallbacks(mTextBufferTask);
		handler.removeCallbacks(flowerProgressTask);
		closeRevenueAct();
		super.onDestroyView();
	}

	@Override
	public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState,
			IConnectivityCore.ConnectivityState currentState) {
		super.onConnectivityChange(previousState, currentState);
		Logger2.debug(this, "onConnectivityChange previousState = " + previousState.name() + ", currentState = "
				+ currentState.name());
		// Clearing the flag lets the next join or update request the revenue activity check again
		// after a reconnect.
		isCreatemWVFragment = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	private FrameLayout fragmentRootLayout;
	private View rootView;

	boolean isFullScreen = false;

	View inputContainer;
	View toolbarContainer;
	View lv_chat_guodu_view;
	private View btnInput;
	private View btnFlower;
	private View btnInputOne;
	private View btnInputTwo;
	private View relativelayout_input, relativelayout_flower, relativelayout_imc, relativelayout_gift;
	private ImageView btn_imc;
	private AnimationDrawable micAnimationDrawable;
	Button btnSend;
	Button btnEmoticon;
	Button btnKeyboard;
	ProgressBar pbFlower;
	TextView tvFlowerCount;
	private TextView tvFreeGiftCount;
	View dismissView;
	
	/**
	 * Moves rootView out of the fragment's frame into channelLayout at full size. It must be
	 * removed first, because addView throws if the view still has a parent. Does nothing if
	 * already full screen.
	 */
	final void setFullScreenMode() {
		if (isFullScreen == false) {
			isFullScreen = true;
			Logger2.debug("devlog", "setFullScreen");

			fragmentRootLayout.removeView(rootView);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			rootView.setBackgroundColor(getResources().getColor(R.color.chat_fullscreen));
			channelLayout.addView(rootView, params);

			toggleToolbarOrInputbar();
		}
	}

	/**
	 * Reverses setFullScreenMode: restores the normal background and returns rootView to the frame
	 * captured in onActivityCreated.
	 */
	final void setNormalMode() {
		if (isFullScreen == true) {
			isFullScreen = false;
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			channelLayout.removeView(rootView);

			rootView.setBackgroundColor(getResources().getColor(R.color.bg_fragment_chat));
			fragmentRootLayout.addView(rootView, params);

			toggleToolbarOrInputbar();
		}
	}

	/**
	 * Full screen shows the input bar and the dismiss overlay and hides the toolbar. Normal mode
	 * does the reverse and resets the emoticon button to visible.
	 */
	private void toggleToolbarOrInputbar() {
		if (isFullScreen) {
			toolbarContainer.setVisibility(View.GONE);
			inputContainer.setVisibility(View.VISIBLE);
			dismissView.setVisibility(View.VISIBLE);
			lv_chat_guodu_view.setVisibility(View.GONE);

		} else {
			// 默认显示表情键
			btnEmoticon.setVisibility(View.VISIBLE);

			inputContainer.setVisibility(View.GONE);
			toolbarContainer.setVisibility(View.VISIBLE);
			dismissView.setVisibility(View.GONE);
			lv_chat_guodu_view.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns a new listener on each call. The input, send and flower buttons each get their own
	 * instance.
	 */
	public View.OnClickListener getOnClickListener() {
		return new ChatInputModeClickListener(this);
	}

	/**
	 * Uses the trimmed text, so whitespace-only input counts as empty. Links and special text are
	 * blocked only when the channel limits guests and forbids URLs for guests or members.
	 * Everything else goes to the core.
	 */
	final void sendMessage() {
		String message = editInput.getText().toString().trim();

		if (TextUtils.isEmpty(message)) {
			Toast.makeText(getActivity(), getString(R.string.send_null_message), Toast.LENGTH_SHORT).show();

		} else if ((ChannelMessageFilter.containsForbiddenUrl(message) || TextHelper.containsSpecialText(message))
				&& channelCore.getCurrentChannelInfo().isGuestLimited
				&& (channelCore.getCurrentChannelInfo().forbidGuestSendUrl || channelCore.getCurrentChannelInfo().forbidMemberSendUrl)) {
			Toast.makeText(getActivity(), getString(R.string.send_url_forbid), Toast.LENGTH_SHORT).show();

		} else {
			sendMessage(message);
		}
	}

	/**
	 * Sends one flower to the top-mic user when any are owned and such a user exists (uid > 0).
	 * With none owned, −1 from getHasIncreasedSecs leads to a re-request of flower info. Otherwise
	 * one Toast is reused, so repeated taps update its text instead of stacking toasts.
	 */
	final void sendFlower() {
		if (flowerInfo.getFlowerOwnedNums() > 0) {
			long topMicUid = channelCore.getCurrentTopMicId();
			if (topMicUid > 0) {
				flowerCore.sendFlower(topMicUid, 1);
				startFlowerAnimation();
			} else {
				Toast.makeText(getContext(), getString(R.string.toast_topmic_flower_not_exist), Toast.LENGTH_SHORT)
						.show();
			}
			Logger2.debug("devlog", "send flower: topMicUid = " + topMicUid);
		} else {
			int time = flowerInfo.getHasIncreasedSecs();
			Logger2.debug("devlog", "flower getHasIncreasedSecs = " + time);
			if (time == -1) {
				Logger2.error("devlgo", "flower info query time out");
				flowerCore.requestFlowerInfo();
				Toast.makeText(getContext(), getString(R.string.toast_flower_time_out_request), Toast.LENGTH_SHORT)
						.show();
			} else {
				if (flowerTipsToast == null) {
					flowerTipsToast = Toast.makeText(getContext(),
							getString(R.string.toast_flower_not_enough, flowerInfo.getFlowerRemainedSecs()),
							Toast.LENGTH_SHORT);
				} else {
					flowerTipsToast.setText(getString(R.string.toast_flower_not_enough, flowerInfo.getFlowerRemainedSecs()));
				}
				flowerTipsToast.show();
			}
		}
	}

	final void sendMessage(String message) {
		CoreManager2.getChannelCore().sendMessage(message);
	}

	/**
	 * Anonymous ArrayList subclass seeded with the emoticon feature only.
	 */
	List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>() {
		{
			add(RichTextManager.Feature.EMOTICON);
		}
	};

	long lastUpdate = 0L;

	/**
	 * Posted by updateChannelMessage and removed in onDestroyView.
	 */
	Runnable mTextBufferTask = new TextBufferUpdateTask(this);

	/**
	 * Hides the emoticon panel if it is showing, as well as the soft keyboard.
	 */
	public void hideSofKeyboard() {
		if (emoticonsView != null && emoticonsView.getVisibility() == View.VISIBLE)
			emoticonsView.setVisibility(View.GONE);
		KeyboardUtils.hideKeyboard(getActivity(), editInput);
	}

	/**
	 * Builds a new EmoticonsView on each call, bound to editInput and the emoticon container in
	 * rootView.
	 */
	final void initEmoticonsView() {
		emoticonsView = new EmoticonsView(context, rootView.findViewById(R.id.emotions_container),
				new ChatEmoticonListener(this), editInput);
	}

	private View.OnClickListener mImc_ClickListener = new MicClickListener(this);
	private View.OnClickListener keyboardClickListener = new ChatKeyboardToggleListener(this);
	private View.OnClickListener emoticonClickListener = new ChatEmoticonToggleListener(this);
	private ViewGroup contentContainer;
	private ListView chatList;
	EmoticonsView emoticonsView;
	ChannelMessageAdapter fragmentAdapter;
	EditText editInput;
	boolean mScroll = false;

	// listener for scroll-refresh strategy
	AbsListView.OnScrollListener mChatListScrollListenerImp = new ChatListScrollListener(this);

	Runnable mChatListScrollTask = new ChatScrollResetTask(this);

	/**
	 * Selects the last index. With 3 messages, position 2 is selected.
	 */
	public void scrollToBottom() {
		if (fragmentAdapter.getCount() > 0) {
			chatList.setSelection(fragmentAdapter.getCount() - 1);
		}
	}

	/**
	 * Scheduled to fire when the next flower is due, and rescheduled by the flower callbacks.
	 */
	Runnable flowerTask = new FlowerTimerTask(this);

	public static final int SCROLL_REFRESH_DELAY = 10000;

	/**
	 * The user-info callbacks from here on are empty in this fragment.
	 */
	@Override
	public void onRequestChannelRoleInfo(long topSid, long subSid, List<ChannelRoleInfo> roleInfo, CoreError er) {
	}

	@Override
	public void onRequestBasicUserInfo(List<Long> userIds, List<UserInfo> userInfos, boolean fromRemote, CoreError er) {
	}

	@Override
	public void onRequestDetailUserInfo(long userId, UserInfo userInfo, boolean fromRemote, CoreError er) {
	}

	@Override
	public void onRequestIsFollowingUser(long userId, boolean isFollowing, boolean isFriend, CoreError er) {
	}

	@Override
	public void onRequestFollowers(long userId, List<UserInfo> followers, boolean hasMore, CoreError er) {
	}

	@Override
	public void onRequestFollowings(long userId, List<UserInfo> followings, boolean hasMore, CoreError er) {
	}

	@Override
	public void onRequestChannelMicQInfo(Map<Long, UserInfo> userInfos) {
	}

	@Override
	public void onRequestChannelTopMicInfo(UserInfo topMicInfo) {
	}

	@Override
	public void onRequestChannelUserInfoPage(int index, Map<Integer, UserInfo> userInfos) {
	}

	@Override
	public void onRequestFollowUser(boolean fromRemote, int action, long followedUid) {
	}

	@Override
	public void onRequestEditUser(int result) {
	}

	/**
	 * Replaces the snapshot and the count. Below the maximum, flowerTask is rescheduled only for a
	 * positive remaining time (45 s gives 45000 ms), and the progress task is restarted.
	 */
	@Override
	public void onGetFlowerInfo(FlowerInfo flowerInfo) {
		this.flowerInfo = flowerInfo;
		tvFlowerCount.setText(String.valueOf(this.flowerInfo.getFlowerOwnedNums()));
		if (this.flowerInfo.getFlowerOwnedNums() < this.flowerInfo.getFlowerNumMax()) {
			int time = this.flowerInfo.getFlowerRemainedSecs();
			Logger2.debug("devlog", "time = " + time);
			if (time > 0) {
				handler.removeCallbacks(flowerTask);
				handler.postDelayed(flowerTask, time * 1000);
			}
			handler.removeCallbacks(flowerProgressTask);
			handler.post(flowerProgressTask);
		}
		Logger2.debug("devlog", "onGetFlowerInfo: flowerInfo = " + this.flowerInfo);
	}

	/**
	 * Result 0 means success. Then the snapshot is replaced, and at the maximum the refill timer
	 * is cancelled. Any other result asks the core for fresh flower info instead.
	 */
	@Override
	public void onFlowerSendResult(int result, FlowerInfo info) {
		Logger2.debug("devlog", "onFlowerSendResult: info = " + info);
		if (result == 0) {
			this.flowerInfo = info;
			tvFlowerCount.setText(String.valueOf(this.flowerInfo.getFlowerOwnedNums()));
			if (!this.flowerInfo.hasMaxOwnerNums()) {
				int time = this.flowerInfo.getFlowerRemainedSecs();
				Logger2.debug("devlog", "time = " + time);
				if (time > 0) {
					handler.removeCallbacks(flowerTask);
					handler.postDelayed(flowerTask, time * 1000);
				}
				handler.removeCallbacks(flowerProgressTask);
				handler.post(flowerProgressTask);

			} else {
				handler.removeCallbacks(flowerTask);
			}
		} else {
			flowerCore.requestFlowerInfo();
		}
	}

	Runnable flowerProgressTask = new FlowerProgressTask(this);

	AnimationDrawable flowerAnimationDrawable = null;

	@SuppressWarnings("deprecation")
	private void startFlowerAnimation() {
		if (!checkActivityValid()) {
			return;
		}
		int[] startLocation = new int[2];
		btnFlower.getLocationInWindow(startLocation);

		if (getContext() != null) {
			ImageView ball = new ImageView(getContext());
			ball.setImageResource(R.drawable.animation_flower);
			final int startX = startLocation[0] - ball.getWidth() / 2;
			final int startY = startLocation[1] - ball.getHeight() / 2;
			this.addViewToAnimationLayout(ball, startX, startY, false);
			// Targets the horizontal middle of the fragment's view, and a height 50 px above the
			// bottom of the channel top bar.
			final int endX = getView().getWidth() / 2 - ball.getWidth();
			final int endY = getResources().getDimensionPixelSize(R.dimen.channel_top_bar_height)
					- ball.getMeasuredHeight() - 50;
			// Interpolators are created once and reused by later animations.
			if (linearInterpolator == null)
				linearInterpolator = new LinearInterpolator();
			if (decelerateInterpolator == null)
				decelerateInterpolator = new DecelerateInterpolator();
			ObjectAnimator mTranslateX = ObjectAnimator.ofFloat(ball, "x", new float[] { startX, endX });
			mTranslateX.setInterpolator(linearInterpolator);
			mTranslateX.setDuration(1000);
			ObjectAnimator mTranslateY = ObjectAnimator.ofFloat(ball, "y", new float[] { startY, endY });
			mTranslateY.setInterpolator(decelerateInterpolator);// 减速度
			mTranslateY.setDuration(1000);

			ObjectAnimator mRotation = ObjectAnimator.ofFloat(ball, "rotation", new float[] { 0, 45 });
			mRotation.setInterpolator(linearInterpolator);
			mRotation.setStartDelay(0);
			mRotation.setDuration(1300);
			ObjectAnimator mScalingX = ObjectAnimator.ofFloat(ball, "scaleX", new float[] { 1f, 1.3f, 1.6f, 0.7f });
			mScalingX.setInterpolator(linearInterpolator);
			mScalingX.setStartDelay(0);
			mScalingX.setDuration(1300);
			ObjectAnimator mScalingY = ObjectAnimator.ofFloat(ball, "scaleY", new float[] { 1f, 1.3f, 1.6f, 0.7f });
			mScalingY.setInterpolator(linearInterpolator);
			mScalingY.setStartDelay(0);
			mScalingY.setDuration(1300);
			ObjectAnimator mAlpha = ObjectAnimator.ofFloat(ball, "alpha", new float[] { 1f, 0.5f });
			mAlpha.setInterpolator(linearInterpolator);
			mAlpha.setStartDelay(1000);
			mAlpha.setDuration(300);

			AnimatorSet mAnimatorSet = new AnimatorSet();
			mAnimatorSet.playTogether(mTranslateX, mTranslateY, mRotation, mScalingX, mScalingY, mAlpha);
			// The listener receives the ball and its end point to finish the animation.
			mAnimatorSet.addListener(new ChatFlowerAnimationListener(this, endX, ball, endY));
			mAnimatorSet.start();
		}
	}

	ViewGroup flowerAnimationLayout = null;
	LinearInterpolator linearInterpolator = null;
	private DecelerateInterpolator decelerateInterpolator = null;
	private Toast flowerTipsToast;

	/**
	 * Creates the overlay on first use. With isShearChange true, earlier views are cleared first.
	 * Margins place the view at the given window coordinates inside the full-size RelativeLayout.
	 */
	final void addViewToAnimationLayout(final View view, int addToLeft, int addToTop, boolean isShearChange) {

		if (flowerAnimationLayout == null) {
			flowerAnimationLayout = createAnimationLayout();
		}
		if (isShearChange) {
			flowerAnimationLayout.removeAllViews();
		}
		flowerAnimationLayout.addView(view);
		RelativeLayout.LayoutParams mTranslateLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mTranslateLayoutParams.leftMargin = addToLeft;
		mTranslateLayoutParams.topMargin = addToTop;
		view.setLayoutParams(mTranslateLayoutParams);
	}

	/**
	 * Adds a transparent, full-size RelativeLayout to the window's decor view so animated views
	 * can cross the whole screen above other content. The caller caches it in
	 * flowerAnimationLayout, so it is added once per fragment.
	 */
	private ViewGroup createAnimationLayout() {
		ViewGroup animationLayout = (ViewGroup) getActivity().getWindow().getDecorView();
		final RelativeLayout myAnimationLayout = new RelativeLayout(getActivity());
		myAnimationLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		myAnimationLayout.setId(Integer.MAX_VALUE);
		myAnimationLayout.setBackgroundResource(android.R.color.transparent);
		animationLayout.addView(myAnimationLayout);
		return myAnimationLayout;
	}

	@Override
	public void onUploadPortrait(String photoURL, Map<String, String> map, RequestError error) {
	}

	@Override
	public void onResume() {
		super.onResume();
		onGiftResume();
		checkNetworkAvailable();
		Logger2.debug("devlog", "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		onGiftPause();
		if (flowerTipsToast != null)
			flowerTipsToast.cancel();
	}

	private void checkNetworkAvailable() {
		checkNetToast();
	}

	/**
	 * Wires the gift button, and builds the combo panel from a ViewStub in the parent fragment's
	 * view plus the animator over anim_gift. onGiftResume and onGiftPause rely on these objects.
	 */
	private void setGiftView(View root) {
		giftButton = root.findViewById(R.id.rl_gift);
		giftButton.setOnClickListener(new GiftClickListener(this));

		mComboComponent = new GiftEffectPanel(getActivity(), (ViewStub) getParentFragment().getView()
				.findViewById(R.id.v_combo_gift));
		mGiftAnimationView = (ViewGroup) root.findViewById(R.id.anim_gift);
        mGiftAnimationPortraitLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
		mGiftAnimationController = new GiftAnimator(getActivity(), mGiftAnimationView);
		mGiftAnimationController.resetAnimations();
	}

    /**
     * Resumes combo timers, resets and reschedules gift animations, reapplies the portrait layout,
     * and refreshes the free-gift badge from the gift container.
     */
    private void onGiftResume() {
        mComboComponent.resumeTimers();
        mGiftAnimationController.resetAnimations();
        mGiftAnimationView
                .setLayoutParams(mGiftAnimationPortraitLayoutParams);
        mGiftAnimationView.requestLayout();
        if (mGiftAnimationController != null) {
            mGiftAnimationController.scheduleNextAnimation();
        }
        onFreeGiftCountChange(CoreManager2.getCore(GiftApi.class)
                .getGiftContainer().getFreeGiftCount());
    }

	/**
	 * Stops timers and scheduled animations, matching what onGiftResume starts.
	 */
	private void onGiftPause() {
		mComboComponent.cancelTimers();
		mGiftAnimationController.cancelScheduledAnimations();
	}

	private GiftEffectPanel mComboComponent;

	/**
	 * Calls a named JavaScript function on the revenue web view with the JSON as a string
	 * argument. It does nothing without a fragment or web view. While isChangeSize is set, the
	 * container takes the content height × scale: 150 × 1.5 gives 225 px, which is over 100 and
	 * ends resizing. Content height under 20, or zero scale, collapses the container to 1 px.
	 */
	private void exeJs(String callbackName, String jsonStr) {
		Logger2.error(this, "revdev exeJs args=" + jsonStr);
		if(mWVFragment != null) {
			WebView wv = mWVFragment.getWebView();
			if(wv != null){
				Logger2.error(this, "revdev getVisibility=" + webRL.getVisibility() + ",getContentHeight=" + wv.getContentHeight() + ",getScale=" + wv.getScale() + ",isChangeSize=" + isChangeSize);
				
				if(isChangeSize) {
					wv.getSettings().setAppCacheEnabled(false);
				    ViewGroup.LayoutParams lp2 = webRL.getLayoutParams();
				    
					if(wv.getScale() == 0 || wv.getContentHeight() == 0 || wv.getContentHeight() < 20) {					
				        lp2.height = 1;
					} else {
				        lp2.height = (int) (wv.getContentHeight() * wv.getScale());
					}
					
					if(lp2.height > 100) {
						isChangeSize = false;
					}
					
					webRL.setLayoutParams(lp2);
					webRL.setVisibility(View.VISIBLE);
					wv.setBackgroundColor(0);

				    if (wv.getBackground() == null) {
				        Logger2.info(this, "revdev getBackground=null");
				    } else {
				    	wv.getBackground().setAlpha(0);
				    }
					
					Logger2.info(this, "revdev _into=" + webRL.getVisibility() + ",getContentHeight=" + wv.getContentHeight() + ",isChangeSize=" + isChangeSize);
				}	

                // escape the argument so it stays inside the single-quoted JS string literal
                String jsArg = jsonStr.trim().replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                        .replace("\r", "\\r");
                // evaluateJavascript exists from API 19. Older versions run the script by loading
                // a javascript: URL.
                if (Build.VERSION.SDK_INT <= 18) {
                    wv.loadUrl("javascript:" + callbackName + "('" + jsArg + "')");
                } else {
                    wv.evaluateJavascript("javascript:" + callbackName + "('" + jsArg + "')", null);
                }
			}
		}
	}

	/**
	 * Replaces whatever fills hzw_rl with a new web fragment for the URL, then sends the initial
	 * data to refreshAct. commitAllowingStateLoss avoids an exception if state was already saved.
	 */
	@Override
	public void showRevenueAct(String url, String jsonStr) {
			Logger2.error(this, "revdev  showRevenueAct url=" + url + "  jsonStr=" + jsonStr);
			mWVFragment = WebViewFragment.newInstance(url);
			mWVFragment.setEnablePullRefresh(false);
			mWVFragment.setAppearanceCallback(new ChatWebViewClient(this, this.getActivity()));
			getChildFragmentManager().beginTransaction().replace(R.id.hzw_rl, mWVFragment).commitAllowingStateLoss();
			exeJs("refreshAct", jsonStr);
	}

	/**
	 * The first update after the flag is cleared asks the server whether to show the activity.
	 * Later updates are passed to the page's refreshAct.
	 */
	@Override
	public void updateRevenueAct(String jsonStr) {
		Logger2.error(this, "revdev  updateRevenueAct = " + jsonStr + "  isCreatemWVFragment=" + isCreatemWVFragment);
			if (!isCreatemWVFragment) {
				isCreatemWVFragment = true;
				IChannelCore mCore = CoreManager.getCore(IChannelCore.class);
				CoreManager.getCore(ChannelRevenueApi.class).reqIsChannelRevenueActShow(mCore.getCurrentChannelInfo().topSid,
						mCore.getCurrentChannelInfo().subSid, mCore.getCurrentTopMicId());
            } else {
                exeJs("refreshAct", jsonStr);
            }
	}
	
	/**
	 * Passes the server's reply to the page's resultToWeb function.
	 */
	@Override
	public void resWebToServer(String jsonStr) {
		Logger2.error(this, "revdev resWebToServer json=" + jsonStr);
		exeJs("resultToWeb", jsonStr);
	}

	/**
	 * Hides the container, clears the request flag, and removes the web fragment. Called on
	 * channel change and in onDestroyView.
	 */
	@Override
	public void closeRevenueAct() {
		Logger2.error(this, "revdev closeRevenueAct");
		
		webRL.setVisibility(View.GONE);
		isCreatemWVFragment = false;
		if(mWVFragment != null) {
			getChildFragmentManager().beginTransaction().hide(mWVFragment).remove(mWVFragment).commitAllowingStateLoss();
			mWVFragment = null;
		}
	}

	/**
	 * The gift callbacks below are empty, except onFreeGiftCountChange.
	 */
	@Override
	public void onGiftConfigGet() {
	}

	@Override
	public void onFreeGiftGet() {
	}

	@Override
	public void onSendFreeGift(int id) {

	}

	@Override
	public void onSendPaidGift(int id) {
	}

	@Override
	public void onMoneyMinConfirm(GiftConfirmAction giftConfirmAction) {

	}

	@Override
	public void onSendComboGift(int amount, int giftId) {

	}

	@Override
	public void onComboFinished() {

	}

	@Override
	public void onComboTimeout() {
	}

	@Override
	public void onFreeGiftStatusUpdate(int freeGiftCount) {
	}

	@Override
	public void onUnionStatusGet(int i, long l) {
	}

	@Override
	public void onSendUnionGift(int channelId, int giftId, long orderId, long giftNum) {
	}

	/**
	 * Counts 1 to 9 use the one-digit badge background and 10 or more the two-digit one. Zero or a
	 * negative count hides the badge and resets its text to 0.
	 */
	@Override
	public void onFreeGiftCountChange(int nums) {
		if (nums > 0) {
			tvFreeGiftCount.setText(String.valueOf(nums));
			tvFreeGiftCount.setVisibility(View.VISIBLE);
			if (nums < 10) {
				tvFreeGiftCount.setBackgroundResource(R.drawable.channel_bottom_bar_one_num);
			} else {
				tvFreeGiftCount.setBackgroundResource(R.drawable.channel_bottom_bar_two_num);
			}
		} else {
			tvFreeGiftCount.setText("0");
			tvFreeGiftCount.setVisibility(View.GONE);
		}
	}
}
