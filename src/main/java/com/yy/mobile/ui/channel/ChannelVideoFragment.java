/*
 * Hosts a channel's two video views, the top-mic name and picture, and a control overlay, and
 * updates them from media, channel, mic, favourite and profile callbacks. onCreate fetches the
 * media, user and channel cores and the gesture thresholds; onCreateView binds the views,
 * registers a ChannelVideoFragment$MyChannelClient and applies the current channel mode. The
 * lifecycle methods stop, pause or resume video through mediaCore. Free mode shows a speaker grid,
 * while other modes show the top mic's name and picture. Full screen moves rootView between its
 * original parent and an activity-level container when the orientation changes, and on mobile data
 * the fragment can fall back to audio only.
 */
package com.yy.mobile.ui.channel;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.yy.android.ShareRequest;
import com.yy.android.ShareSDKModel;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.image.ImageLoader;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.BaseFragment;
import com.yy.mobile.ui.channel.adapter.SpeakerListAdapter;
import com.yy.mobile.ui.home.SubManager;
import com.yy.mobile.ui.home.TitleBarState;
import com.yy.mobile.ui.notify.INotifyClient;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.utils.Navigator;
import com.yy.mobile.ui.widget.FreeMicGridView;
import com.yy.mobile.ui.widget.OptionsPopupWindow;
import com.yy.mobile.ui.widget.dialog.DialogItem;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.ScreenUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.UriConfig;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.IChannelClient;
import com.garvato.core.channel.IChannelCore;
import com.garvato.core.channel.MicSpeaker;
import com.garvato.core.channel.favor.IFavorChannelClient;
import com.garvato.core.channel.miccard.IMicCardClient;
import com.garvato.core.channel.miccard.MicCardCore;
import com.garvato.core.channel.micinfo.ChannelMicCore;
import com.garvato.core.channel.micinfo.IChannelMicClient;
import com.garvato.core.channel.micinfo.MicInfo;
import com.garvato.core.media.IMediaClient;
import com.garvato.core.media.IMediaCore;
import com.garvato.core.media.MediaState;
import com.garvato.core.media.YYVideoView;
import com.garvato.core.media.YYVideoView$VideoState;
import com.garvato.core.profile.AccessEntry;
import com.garvato.core.profile.EntUserInfo;
import com.garvato.core.profile.ProfileApi;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.subscribe.ISubscribeCore;
import com.garvato.core.user.IUserCore;
import com.garvato.core.user.UserInfo;
import com.garvato.core.utils.IConnectivityCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The implemented client interfaces, together with the lifecycle methods and onClick, are how
 * outside events reach the views.
 */
public class ChannelVideoFragment extends BaseFragment implements View.OnClickListener,
    INotifyClient,
    IFavorChannelClient,
    IMicCardClient,
    IChannelMicClient,
    IMediaClient {
  /**
   * Preference key recording whether the audio-mode prompt may still be shown on mobile data; it
   * reads as true by default and is set to false once showModeSelectDialog runs.
   */
  private static final String PREF_CHANNEL_SHOW_MODE_SELECT_DIALOG = "pref_channel_show_mode_select_dialog";
  /**
   * Preference key for the choice last made with the stop button on mobile data; onVideoChanged
   * reads it with a default of true, so mobile data starts in audio mode until video is turned on
   * there.
   */
  private static final String PREF_CHANNEL_IS_AUDIO_MODE_LAST_TRAFFIC_NETWORK = "pref_channel_is_audio_mode_last_traffic_network";

  /**
   * Gesture kind in progress; it starts at 0, which matches neither gesture constant below.
   */
  int GESTURE_FLAG = 0;
  /** 关闭频道手势  */
  private static final int GESTURE_CHANNEL_CLOSE = 1;
  /** 调节音量手势  */
  private static final int GESTURE_MODIFY_VOLUME = 2;
  /**
   * Both gesture distances are in dp, and onCreate converts them to pixels in mStep_Volume_PX and
   * mTouch_Close_PX.
   */
  private static final float GESTURE_STEP_VOLUME = 10f;
  private static final float GESTURE_STEP_CLOSE = 50f;

  /**
   * True while rootView sits in fullScreenRelativeLayout; only landscape and portrait change it,
   * and onPause and the back button read it.
   */
  boolean isVideoFull;
  private View rootView;
  private LinearLayout centerView;
  private View bottomView;
  private FrameLayout videoFrameLayout;
  /** 全屏时承载视频的布局  */
  private RelativeLayout fullScreenRelativeLayout;

  /**
   * Preference key for the first-run guide; it reads as true by default and is written false the
   * first time the guide is inflated.
   */
  private final String CHANNEL_VIDEO_SPLASH = "channel_video_splash";

  /** 引导页显示标志位  */
  private boolean mFirst_Open_Splash = true;
  /**  引导图视图  */
  private View splash_image_viewstub;
  View splash_image_layout;
  private ImageView splash_image;

  private GridView mFreeModeSpeakList;
  private SpeakerListAdapter mFreeModeSpeakAdapter;

  private View mSubsView;
  private RelativeLayout channelRelativeLayout1;
  private RelativeLayout channelRelativeLayout2;
  private YYVideoView video;
  private YYVideoView video2;
  private ProgressBar loading;
  private ProgressBar loading2;
  private RecycleImageView imageTopMic;
  private TextView imageTopMicTips;
  private TextView tvTopMicName;
  private ImageView videobg;
  private ImageView videobg2;
  View layoutMicPic;
  /**
   * Package-private so ChannelVideoFragment$MyChannelClient can set the channel id text.
   */
  TextView tvChannelId;

  IMediaCore mediaCore;
  private IUserCore userCore;
  /**
   * Package-private so the channel client can check the channel state and request channel info.
   */
  IChannelCore channelCore;
  /**
   * One-shot flag consumed by isShareShowing; while it is set, the next onPause leaves full-screen
   * video running.
   */
  boolean isShare;
  /**
   * Set only when onPause stopped full-screen video, so onResume resumes that stop and not one the
   * user chose with the stop button.
   */
  private boolean isStoppedOnPause;

  private View btnExit, btnBack, btnFull, btnLiveNotice, btnMore;
  View btnStop;

  /**
   * Favourite state passed to the options popup. It is seeded from isFavorMap in onCreate and
   * updated by the favourite callbacks.
   */
  boolean isFavorChannel;
  /**关注频道的缓存，记录为是否为关注状态，减少请求*/
  private static Map<String, Boolean> isFavorMap = new HashMap<String, Boolean>();

  /** 麦序上主播头像的url  */
  private String micCardUrl;

  /**  滑动动作判定用  */
  VelocityTracker mVelocityTracker;
  /**  滑动动作判定极差值用  */
  int mFlingSlop;
  /**  滑动动作判定极小速度用  */
  int mMinFlingVelocit;
  /**  滑动动作判定极大速度用  */
  int mMaxFlingVelocit;

  /**
   * Pending auto-hide task for the overlay. setToggleVideoInfoViewTimerTask removes any earlier
   * one before posting, so at most one is queued on mHandler.
   */
  private Runnable mToggleVideoInfoRunnable;
  /**  当前音乐播放的音量  */
  int mCurrentVolume;
  /**  当前最大的音量  */
  int mMaxVolume;
  AudioManager mAudioManager;
  /**
   * Gesture distances in pixels, derived from the dp constants with the activity's density.
   */
  float mStep_Volume_PX;
  float mTouch_Close_PX;
  /**  手机屏幕的宽度  */
  int mScreenWidth;
  /**
   * Preference key under which onCreate stores the music-stream volume when the fragment is
   * created.
   */
  private final String CHANNEL_VIDEO_CURRENT_VOLUME = "channel_video_current_volume";
  Context mContext;

  /**
   * Registered in onCreateView and unregistered in onDestroyView, so channel callbacks stop once
   * the view is gone.
   */
  private IChannelClient channelClient;

  private DialogManager mDialogManager;

  /**
   * Runs the overlay auto-hide task; btn_more and toggleVideoInfoView(false) clear it again.
   */
  Handler mHandler = new VideoHandler(this);

  /**
   * Takes no arguments, because all state comes from the core services in onCreate.
   */
  public static ChannelVideoFragment newInstance(){
    ChannelVideoFragment fragment = new ChannelVideoFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mContext = getActivity();

    mediaCore = CoreManager2.getMediaCore();
    userCore = CoreManager2.getUserCore();
    channelCore = CoreManager2.getChannelCore();
    // Restores the cached favourite state, keyed by topASid as a string; with no entry
    // isFavorChannel keeps its default of false. The current channel info must already exist,
    // because it is dereferenced here.
    if (isFavorMap != null && isFavorMap.containsKey("" + channelCore.getCurrentChannelInfo().topASid)) {
      isFavorChannel = isFavorMap.get("" + channelCore.getCurrentChannelInfo().topASid);
    }

    // The music stream's maximum and current volume bound the volume gesture, and the volume at
    // entry is also saved to preferences.
    mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

    PreferenceHelper.getInstance().putInt(CHANNEL_VIDEO_CURRENT_VOLUME, mCurrentVolume);

    // Screen width in pixels, read once at creation through the deprecated Display.getWidth.
    mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
    mDialogManager = getDialogManager();
    mStep_Volume_PX = ScreenUtils.dipToPx(GESTURE_STEP_VOLUME, getActivity());
    mTouch_Close_PX = ScreenUtils.dipToPx(GESTURE_STEP_CLOSE, getActivity());
    // Density-scaled touch slop and fling velocity bounds from the platform, kept for telling
    // swipes from taps.
    ViewConfiguration configuration = ViewConfiguration.get(getActivity());
    mFlingSlop = configuration.getScaledTouchSlop();
    mMinFlingVelocit = configuration.getScaledMinimumFlingVelocity();
    mMaxFlingVelocit = configuration.getScaledMaximumFlingVelocity();

    // Created before the view exists, so setFreeModeCurMicDate has an adapter to feed even before
    // the grid is bound.
    mFreeModeSpeakAdapter = new SpeakerListAdapter(getActivity());

    Logger2.d("ChannelVideo", "onCreate: " + System.currentTimeMillis());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger2.d("ChannelVideo", "onCreateView: " + System.currentTimeMillis());
    rootView = inflater.inflate(R.layout.fragment_channel_video, container, false);
    // Looked up in the activity's layout rather than in rootView.
    mSubsView = getActivity().findViewById(R.id.channelSubs);

    bottomView = rootView.findViewById(R.id.layout_bottom);

    centerView = (LinearLayout) rootView.findViewById(R.id.ll_video_info);
    layoutMicPic = rootView.findViewById(R.id.layout_mic_pic);
    imageTopMic = (RecycleImageView)rootView.findViewById(R.id.image_top_mic);
    imageTopMicTips = (TextView)rootView.findViewById(R.id.image_top_mic_tips);

    btnExit = rootView.findViewById(R.id.btn_exit);
    btnBack = rootView.findViewById(R.id.btn_back);
    btnLiveNotice = rootView.findViewById(R.id.btn_liveNotice);
    btnMore = rootView.findViewById(R.id.btn_more);

    // A tap on bottomView opens the top mic's anchor profile through onClick; long clicks are
    // turned off.
    bottomView.setOnClickListener(this);
    bottomView.setLongClickable(false);

    btnExit.setOnClickListener(this);
    btnBack.setOnClickListener(this);
    btnLiveNotice.setOnClickListener(this);
    btnMore.setOnClickListener(this);
    btnStop = rootView.findViewById(R.id.btn_stop);
    btnStop.setOnClickListener(this);
    btnFull = rootView.findViewById(R.id.btn_full);
    btnFull.setOnClickListener(this);
    rootView.setOnClickListener(this);
    // 手势监听
    rootView.setOnTouchListener(new VideoGestureListener(this));
    // video
    channelRelativeLayout1 = (RelativeLayout)rootView.findViewById(R.id.channelRelativeLayout1);
    channelRelativeLayout2 = (RelativeLayout)rootView.findViewById(R.id.channelRelativeLayout2);
    video = (YYVideoView) rootView.findViewById(R.id.video);
    video2 = (YYVideoView) rootView.findViewById(R.id.video2);

    loading = (ProgressBar) rootView.findViewById(R.id.loading);
    loading2 = (ProgressBar) rootView.findViewById(R.id.loading2);
    videobg = (ImageView)rootView.findViewById(R.id.videobg);
    videobg2 = (ImageView)rootView.findViewById(R.id.videobg2);
    tvTopMicName = (TextView) rootView.findViewById(R.id.tv_top_mic_name);
    tvChannelId = (TextView) rootView.findViewById(R.id.tv_channel_id);
    // A topASid of 0 or less leaves the label empty until updateChannelInfo or a join result fills
    // it.
    if (channelCore.getCurrentChannelInfo().topASid > 0) {
      tvChannelId.setText(getResources().getString(R.string.channel_id, channelCore.getCurrentChannelInfo().topASid));
    }
    // Both video containers start hidden, and onVideoChanged shows each one once its view leaves
    // Video_NULL.
    channelRelativeLayout1.setVisibility(View.GONE);
    channelRelativeLayout2.setVisibility(View.GONE);

    // mediaCore renders into these two views, and onVideoChanged later reads their states to lay
    // them out.
    mediaCore.bindVideoViews(video, video2);
    Logger2.d("ChannelVideo", "video = " + video.getId() + "; video2 = " + video2.getId());

    // Calling onChannelChanged(null) right after registering requests fresh channel info if the
    // channel is already joined; the null argument is never read there.
    channelClient = new ChannelVideoFragment$MyChannelClient(this);
    CoreManager2.registerClientInterfaces(channelClient);
    channelClient.onChannelChanged(null);

    // Activity-level container that landscape moves rootView into.
    fullScreenRelativeLayout = (RelativeLayout) getActivity().findViewById(R.id.full_screen_relativeLayout);

    // Sets full width and a 4:3 height before the view is returned, so the container adds it with
    // that size.
    fixedVideoLayout();

    // Schedules the first auto-hide of the overlay 5000 ms after the view is built.
    setToggleVideoInfoViewTimerTask();

    // liveNotice关联
    TitleBarState state = new TitleBarState();
    // Registers btnLiveNotice with its normal and red-point drawables; onNotify also switches it
    // to the red-point drawable directly.
    state.triggerView = btnLiveNotice;
    state.normalState = R.drawable.news_notice_selector;
    state.redPointState = R.drawable.news_notice_new_selector;
    addTriggerView(state);

    // 引导页
    mFirst_Open_Splash = PreferenceHelper.getInstance().getBoolean(CHANNEL_VIDEO_SPLASH,true);
    if(mFirst_Open_Splash){
      splash_image_viewstub = ((ViewStub)rootView.findViewById(R.id.splash_image_viewstub)).inflate();
      splash_image_layout = rootView.findViewById(R.id.splash_image_layout);

      // An alpha of 204 out of 255 leaves the guide background about 80 percent opaque.
      splash_image_layout.getBackground().setAlpha(204);

      PreferenceHelper.getInstance().putBoolean(CHANNEL_VIDEO_SPLASH, false);
      splash_image_layout.setOnClickListener(new SplashImageCloseListener(this));
    }

    // The layout must use a FreeMicGridView here because of the cast; its adapter is the one the
    // profile and speaker callbacks refresh.
    mFreeModeSpeakList = (FreeMicGridView) rootView.findViewById(R.id.freeModeSpeakList);
    mFreeModeSpeakList.setAdapter(mFreeModeSpeakAdapter);

    // 切换频道模式
    channelModeChange();

    return rootView;
  }

  /**
   * Refreshes the layout for the current mode. Non-free modes hide the speaker grid, fade in
   * bottomView, show the stop and full buttons and show the cached top-mic name or clear it. Free
   * mode shows the forbidden tip, the channel name or the top name, in that order of preference,
   * and loads mediaCore's speakers into the grid.
   */
  final void channelModeChange() {
    // 切换背景
    channelModeBackGroundChanage();

    if (getChannelMode() != ChannelInfo.ChannelMode.Free_Mode) {
      if (mFreeModeSpeakList != null){
        mFreeModeSpeakList.setVisibility(View.GONE);
      }

      animateShow(bottomView);
      btnStop.setVisibility(View.VISIBLE);
      btnFull.setVisibility(View.VISIBLE);

      // 非自由模式显示麦头主播名
      if (CoreManager.getCore(ChannelMicCore.class).getCurrentTopMicInfo() != null){
        String  tempName = CoreManager.getCore(ChannelMicCore.class).getCurrentTopMicInfo().getName();
        if (!TextUtils.isEmpty(tempName)) {
          tvTopMicName.setText(tempName);
        } else {
          tvTopMicName.setText(null);
        }
      }
    } else {
      // video mode name
      if (channelCore.getCurrentChannelInfo().isGuestLimited &&
          channelCore.getCurrentChannelInfo().forbidGuestVoice) {
        tvTopMicName.setText(getString(R.string.tips_forbidden));
      } else if (!TextUtils.isEmpty(channelCore.getCurrentChannelInfo().channelName)) {
        tvTopMicName.setText(channelCore.getCurrentChannelInfo().channelName);
      } else if (!TextUtils.isEmpty(channelCore.getCurrentChannelInfo().channelTopName)) {
        tvTopMicName.setText(channelCore.getCurrentChannelInfo().channelTopName);
      }

      // 自由模式显示发言者列表
      if (mFreeModeSpeakList != null){
        mFreeModeSpeakList.setVisibility(View.VISIBLE);
        mFreeModeSpeakAdapter.setSpeakers(mediaCore.getMicSpeakers());
      }
    }
  }
  /**
   * Falls back to MicQueue_Mode when the channel info or its mode is null, so callers never get
   * null and treat an unknown mode as a non-free one.
   */
  final ChannelInfo.ChannelMode getChannelMode(){
    ChannelInfo.ChannelMode mode;
    if(channelCore.getCurrentChannelInfo() != null && channelCore.getCurrentChannelInfo().channelMode !=null){
      mode = channelCore.getCurrentChannelInfo().channelMode;
      Logger2.d("ChannelMode", " getChannelMode = " + channelCore.getCurrentChannelInfo().channelMode);

    }else{
      mode = ChannelInfo.ChannelMode.MicQueue_Mode;
      Logger2.d("ChannelMode", " getChannelMode = " + ChannelInfo.ChannelMode.MicQueue_Mode);
    }
    return mode;
  }


  /**
   * Acts only while imageTopMic itself is VISIBLE. In non-free modes it loads micCardUrl, which
   * can still be null before onResume or a mic card reply, passing img_top_mic_default twice; in
   * free mode it sets a plain background drawable.
   */
  private void channelModeBackGroundChanage(){

    if(imageTopMic != null && imageTopMic.getVisibility() == View.VISIBLE){
      if(getChannelMode() != ChannelInfo.ChannelMode.Free_Mode){
        ImageLoader.getInstance().displayImage(micCardUrl, imageTopMic, ImageConfig.getDefault(), R.drawable.img_top_mic_default, R.drawable.img_top_mic_default);
      }else{
        imageTopMic.setImageResource(R.drawable.img_bg);
      }
    }
  }

  /**
   * The adapter is created in onCreate, so its null check only matters before that. speakers must
   * not be null, because its size is logged.
   */
  public void setFreeModeCurMicDate( List<MicSpeaker> speakers) {
    if (mFreeModeSpeakAdapter != null) {

      mFreeModeSpeakAdapter.setSpeakers(speakers);
    }
    Logger2.d("ChannelMode", " setFreeModeCurMicDate   size = " + speakers.size());
  }

  @Override
  public void onQueneMicSpeakerList(LinkedList<MicSpeaker> micSpeakers) {
    setFreeModeCurMicDate(micSpeakers);
  }

  /**
   * Calls super before reading state.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // rootView has a parent only after the fragment is attached, so the parent is captured here
    // for landscape and portrait to move rootView in and out of it. The activity must be a
    // ChannelActivity, which then receives a back-key handler.
    videoFrameLayout = (FrameLayout) rootView.getParent();

    ((ChannelActivity) getActivity()).setIKeyEvent(new BackToPortraitHandler(this));
  }

  @Override
  public void onResume() {
    Logger2.d("ChannelVideo", "onResume: state = " + mediaCore.getState());
    super.onResume();

    // Picks up whatever mic card URL MicCardCore holds now; an empty one leaves the current
    // picture as it is.
    micCardUrl = CoreManager.getCore(MicCardCore.class).getMicCardUrl();
    if (!TextUtils.isEmpty(micCardUrl)) {
      channelModeBackGroundChanage();
    }
    checkNetworkAvailable();

    // Resumes only a stop that onPause made. The flag is cleared either way, so a stop the user
    // makes later is not undone.
    if(isStoppedOnPause && mediaCore.getState() == MediaState.Stop_Video){
      Logger2.d("ChannelVideo", "onResume: isVideoFull = " + isVideoFull);
      mediaCore.resumeVideo();
    }
    isStoppedOnPause = false;
    Logger2.d("ChannelVideo", "onResume: " + System.currentTimeMillis());
  }

  /**
   * 检测网络，不可用时进入音频模式
   */
  private void checkNetworkAvailable() {
    // When offline, shows the mic picture layer without its tips and refreshes the picture. When
    // online it changes nothing, so an existing audio layout stays.
    if (!NetworkUtils2.isNetworkAvailable(getActivity())) {
      // 进入音频模式
      layoutMicPic.setVisibility(View.VISIBLE);
      imageTopMicTips.setVisibility(View.GONE);
      channelModeBackGroundChanage();
    }
  }

  @Override
  public void onPause() {
    Logger2.d("ChannelVideo", "onPause: state = " + mediaCore.getState());

    super.onPause();
    // Short-circuit order matters: isShareShowing, which clears the share flag, runs only when
    // video is playing, and only before isVideoFull is checked. For example, a share while in
    // portrait still consumes the flag without stopping video.
    if(mediaCore.getState() == MediaState.Start_Video && !isShareShowing() && isVideoFull){
      mediaCore.stopVideo();
      isStoppedOnPause = true;
      Logger2.d("ChannelVideo", "onPause: isVideoFull = " + isVideoFull);
    }

  }

  @Override
  public void onStart() {
    Logger2.d("ChannelVideo", "onStart: state = " + mediaCore.getState());
    super.onStart();
    // The core's own Auto_Stop_Video state is resumed here, while a Stop_Video from onPause is
    // left for onResume.
    if (mediaCore.getState() == MediaState.Auto_Stop_Video) {
      mediaCore.resumeVideo();
    }
  }

  @Override
  public void onStop() {
    Logger2.d("ChannelVideo", "onStop: state = " + mediaCore.getState());

    super.onStop();
    // Playing video is paused whenever the fragment stops, full screen or not.
    if(mediaCore.getState() == MediaState.Start_Video){
      mediaCore.pauseVideo();
    }
  }

  @Override
  public void onDestroyView() {
    // Detaches the channel client registered in onCreateView before the view is torn down.
    CoreManager2.unregisterAllClients(channelClient);

    Logger2.d("ChannelVideo", "onDestroyView");
    super.onDestroyView();
  }

  @Override
  public void onConnectivityChange(IConnectivityCore.ConnectivityState previousState, IConnectivityCore.ConnectivityState currentState) {
    super.onConnectivityChange(previousState, currentState);
    Logger2.d(this, "onConnectivityChange previousState = " + previousState.name() + ", currentState = " + currentState.name());
    // Only edges are handled. Losing the network shows the mic picture, hides its tips unless
    // video was stopped, and forces portrait from landscape; regaining it hides the picture layer.
    // A change between two connected states, such as Wi-Fi to mobile, does nothing.
    if (previousState != IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
      // 进入音频模式
      layoutMicPic.setVisibility(View.VISIBLE);
      if (mediaCore.getState() != MediaState.Stop_Video) {
        imageTopMicTips.setVisibility(View.GONE);
      }
      if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation){
        setScreenPortrait();
      }
    } else if (previousState == IConnectivityCore.ConnectivityState.NetworkUnavailable && currentState != IConnectivityCore.ConnectivityState.NetworkUnavailable) {
      layoutMicPic.setVisibility(View.GONE);
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_exit:
        channelCore.leaveChannel();
        mediaCore.startVideo();

        getActivity().finish();
        break;
      // From full screen, back only requests portrait. Otherwise it calls startVideo and then
      // finishes the activity if checkActivityValid allows it.
      case R.id.btn_back:
        if(isVideoFull){
          setScreenPortrait();
        }else{
          mediaCore.startVideo();
          if (checkActivityValid()) {
            getActivity().finish();
          }
        }
        break;
      case R.id.layout_bottom:
        // Needs a network (checkNetToast), a non-zero top mic id and a non-free mode. bottomView
        // stays disabled until onRequestProfile gets a reply whose uid matches mTempAuchorIdSave
        // with userType 1 or 0.
        if(checkNetToast() && channelCore.getCurrentTopMicId() != 0 && getChannelMode()!=ChannelInfo.ChannelMode.Free_Mode){
          bottomView.setEnabled(false);
          bottomView.setClickable(false);
          mTempAuchorIdSave = channelCore.getCurrentTopMicId();
          CoreManager2.getCore(ProfileApi.class).requestProfile(channelCore.getCurrentTopMicId());
        }
        break;
      // Toggles the message centre panel tied to btnLiveNotice.
      case R.id.btn_liveNotice:
        // 消息中心
        SubManager.getInstance().getSubFragment(getActivity())
          .setTriggerView(btnLiveNotice)
          .toggle();
        break;
      case R.id.btn_more:
        // Cancels the pending auto-hide so the overlay stays up while the popup is open;
        // initPopView sets the popup's dismiss listener.
        btnMore.setBackgroundResource(R.drawable.bar_function_bt_fade);
        if (mToggleVideoInfoRunnable != null) {
          mHandler.removeCallbacks(mToggleVideoInfoRunnable);
        }
        initPopView();
        break;
      case R.id.btn_stop:
        // The statistics event is reported on every tap, before checking whether the tap can act.
        CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(
            CoreManager.getCore(IAuthCore.class).getUserId(),
            "ChannelMenu",
            "AvSwitch");
        // With both views in Video_NULL and mediaCore.hasVideo false there is nothing to switch,
        // so only a tip is shown.
        if (video.getVideoState() == YYVideoView$VideoState.Video_NULL &&
            video2.getVideoState() == YYVideoView$VideoState.Video_NULL &&
            !mediaCore.hasVideo()) {
          Toast.makeText(getActivity(), getString(R.string.tips_onlyaudio), Toast.LENGTH_SHORT).show();
        } else if (checkNetToast()){
          if (mediaCore.getState() == MediaState.Start_Video) {
            // On mobile data the choice is remembered for onVideoChanged: stopping saves true, so
            // the next start on mobile data opens audio only, and resuming saves false. On Wi-Fi
            // the preference is left unchanged.
            if (isTrafficNetwork()) {
              PreferenceHelper.getInstance().putBoolean(PREF_CHANNEL_IS_AUDIO_MODE_LAST_TRAFFIC_NETWORK, true);
            }
            mediaCore.stopVideo();
            layoutMicPic.setVisibility(View.VISIBLE);
            imageTopMicTips.setVisibility(View.VISIBLE);
            btnStop.setBackgroundResource(R.drawable.btn_play);
          } else if (mediaCore.getState() == MediaState.Stop_Video) {
            if (isTrafficNetwork()) {
              PreferenceHelper.getInstance().putBoolean(PREF_CHANNEL_IS_AUDIO_MODE_LAST_TRAFFIC_NETWORK, false);
            }
            mediaCore.resumeVideo();
            layoutMicPic.setVisibility(View.GONE);
            imageTopMicTips.setVisibility(View.GONE);
            btnStop.setBackgroundResource(R.drawable.btn_stop);
          }
        }
        break;
      case R.id.btn_full:
        CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(
            CoreManager.getCore(IAuthCore.class).getUserId(),
            "ChannelMenu",
            "FullScreen");
        if (video.getVideoState() == YYVideoView$VideoState.Video_NULL &&
            video2.getVideoState() == YYVideoView$VideoState.Video_NULL &&
            !mediaCore.hasVideo()) {
          Toast.makeText(getActivity(), getString(R.string.tips_onlyvideo), Toast.LENGTH_SHORT).show();
        } else {
          // Only the rotation is requested here; moving rootView happens in
          // onConfigurationChanged.
          if(Configuration.ORIENTATION_PORTRAIT == getResources().getConfiguration().orientation){
            setScreenLandscape();
          } else if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation){
            setScreenPortrait();
          }
        }
        break;
      // A tap on the fragment area shows or hides the overlay.
      case R.id.channel_fragment:
        toggleVideoInfoView();
        break;
    }
  }

  /**
   * Obtains a pooled tracker lazily on the first event; recycleVelocityTracker must be called when
   * the gesture ends.
   */
  final void addVelocityTracker(MotionEvent event) {
    if (mVelocityTracker == null) {
      mVelocityTracker = VelocityTracker.obtain();
    }

    // 把事件加入到VelocityTracker类实例中
    mVelocityTracker.addMovement(event);
  }

  /**
   * Returns the tracker to the pool and nulls the field, so the next addVelocityTracker obtains a
   * fresh one.
   */
  final void recycleVelocityTracker() {
    if (mVelocityTracker != null)
    {
      mVelocityTracker.clear();
      mVelocityTracker.recycle();
      mVelocityTracker = null;
    }
  }

  private void initPopView(){
    // The popup receives the favourite state and whether the music stream is at zero or below.
    final OptionsPopupWindow popupWindow = new OptionsPopupWindow(getActivity(),
        isFavorChannel,
        mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0);
    int dw=-(int)(getResources().getDimension(R.dimen.pop_options_width) + 20);
    // Offsets move the popup left of btnMore by its width plus 20 px, and up by half the button
    // height plus 1.5 function-button heights. For example, a 100 px button and an 80 px function
    // height give dh = -(50 + 120) = -170.
    int dh=-(int)(btnMore.getHeight()/2f + getResources().getDimension(R.dimen.btn_function_height)*4*3/8f);
    popupWindow.showAsDropDown(btnMore, dw, dh);

    popupWindow.setOptionListener(new ChannelMenuItemListener(this));
    popupWindow.setOnDismissListener(new VideoInfoDismissListener(this));
  }

  /**
   * Returns true at most once per share and clears isShare as it does, so only the caller meant to
   * consume the flag may call it.
   */
  private boolean isShareShowing() {
    if(isShare){
      isShare = false;
      return true;
    }else{
      return false;
    }
  }

  /**
   * The share URL is liveUserUrl plus share_url formatted with the user id, topSid and subSid, and
   * the text combines topASid with that URL. The image is either a URL or a decoded default anchor
   * bitmap, depending on the channel kind below.
   */
  final void share() {
    ShareRequest shareRequest = new ShareRequest();
    String shareUrl = UriConfig.liveUserUrl + String.format(
      getString(R.string.share_url),
      CoreManager2.getAuthCore().getUserId(),
      channelCore.getCurrentChannelInfo().topSid,
      channelCore.getCurrentChannelInfo().subSid);
    Logger2.d(this, "sharer, channel share url = " + shareUrl);
    shareRequest.title = channelCore.getCurrentChannelInfo().channelName;
    shareRequest.titleUrl = shareUrl;
    shareRequest.url = shareUrl;
    shareRequest.text = String
      .format(getString(R.string.share_text), channelCore.getCurrentChannelInfo().topASid, shareUrl);
    shareRequest.context = getActivity();
    shareRequest.showText = false;
    shareRequest.notificationIcon = R.drawable.ic_launcher;
    // When topSid equals subSid the channel counts as a one-person channel and uses the mic card
    // picture; otherwise the channel logo is used, and the default bitmap covers an empty URL in
    // either case.
    if (channelCore.getCurrentChannelInfo().topSid == channelCore.getCurrentChannelInfo().subSid) {
      // 一人频道
      if (TextUtils.isEmpty(micCardUrl)) {
        // 麦序上没有人，主播头像为空的时候
        shareRequest.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_anchor);
      } else {
        // 麦序上有人，主播头像不为空
        shareRequest.imageUrl = micCardUrl;
      }
    } else {
      // 多人频道
      if (TextUtils.isEmpty(channelCore.getCurrentChannelInfo().channelLogo)) {
        shareRequest.imageData = BitmapFactory.decodeResource(getResources(), R.drawable.icon_default_anchor);
      } else {
        shareRequest.imageUrl = channelCore.getCurrentChannelInfo().channelLogo;
      }
    }

    Logger2.d("ChannelMode", "request.toString() = " +
      shareRequest.toString());

    ShareSDKModel.getInstance().showShare(shareRequest,
                                          new ShareContentCallback(this),
                                          new ShareResultListener(this));
  }

  /**
   * Offers two follow choices, anchor and channel, each with its own listener, under one title
   * with an OK button.
   */
  final void showReportDialog() {
    DialogItem item1 = new DialogItem(getActivity().getString(R.string.dialog_item_follow_anchor), new ChannelVideoReportTipListener(this));
    DialogItem item2 = new DialogItem(getActivity().getString(R.string.dialog_item_follow_channel), new ChannelVideoReportTipAltListener(this));
    List<DialogItem> dialogItems = new ArrayList<DialogItem>();
    dialogItems.add(item1);
    dialogItems.add(item2);
    mDialogManager.showListDialog(getActivity().getString(R.string.dialog_follow_title), dialogItems, getActivity().getString(R.string.dialog_btn_ok));
  }

  final String getReportTipString() {
    // Chooses the mobile-network wording when on mobile data and the other wording otherwise.
    if (NetworkUtils2.isMobileNetwork(getActivity())) {
      return getActivity().getString(R.string.dialog_message_report_tip_mobile_network1);
    } else {
      return getActivity().getString(R.string.dialog_message_report_tip_non_mobile_network1);
    }
  }

  final boolean isTrafficNetwork() {
    // Mobile data here means connected but not on Wi-Fi, so any other non-Wi-Fi link also counts.
    return NetworkUtils2.isNetworkAvailable(getActivity()) && !NetworkUtils2.isWifi(getActivity());
  }

  private boolean shouldShowModeSelectDialog() {
    // True only on mobile data and only until the prompt has been shown once, because the
    // preference defaults to true.
    return isTrafficNetwork() && PreferenceHelper.getInstance().getBoolean(PREF_CHANNEL_SHOW_MODE_SELECT_DIALOG, true);
  }

  private void showModeSelectDialog() {
    mDialogManager.showCustomConfirmDialog(getString(R.string.dialog_title),
        getString(R.string.dialog_message_audio_mode),
        getString(R.string.dialog_audio_mode), false, new AudioModeSwitchListener(this));
    // Cleared right after showing, so the prompt never appears again whatever the user picks.
    PreferenceHelper.getInstance().putBoolean(PREF_CHANNEL_SHOW_MODE_SELECT_DIALOG, false);
  }

  /**  视频控制面板自动隐藏任务用Runable  */
  private void setToggleVideoInfoViewTimerTask() {
    // Removes any earlier task before posting, so repeated calls restart the 5000 ms countdown
    // instead of stacking hides.
    if (mToggleVideoInfoRunnable != null) {
      if (mHandler != null) {
        mHandler.removeCallbacks(mToggleVideoInfoRunnable);
      }
      mToggleVideoInfoRunnable = null;
    }

    mToggleVideoInfoRunnable = new VideoInfoAutoHideRunnable(this);

    if (mHandler != null && mToggleVideoInfoRunnable != null) {
      mHandler.postDelayed(mToggleVideoInfoRunnable, 5000);
    }
  }

  /**  视频控制面板隐藏用  */
  private void animateHide(View view) {
    // Only a visible view is faded out, over 300 ms; the listener receives the view so it can act
    // when the fade ends.
    if (view.getVisibility() == View.VISIBLE) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1f, 0f});
      animator.setDuration(300L);
      animator.addListener(new HideViewAnimatorListener(this, view));
      animator.start();
    }
  }

  /**  视频控制面板显示用  */
  private void animateShow(View view) {
    // A view that is already VISIBLE is not animated again.
    if (view.getVisibility() != View.VISIBLE) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0f, 1f});
      animator.setDuration(300L);
      animator.addListener(new ShowViewAnimatorListener(this, view));
      animator.start();
    }
  }

  final void toggleVideoInfoView() {
    Logger2.d("toggleVideoInfoView", "toggleVideoInfoView");

    // Shows the overlay when both btnBack and centerView are GONE and restarts the auto-hide;
    // otherwise it hides them. bottomView is hidden only in free mode, matching channelModeChange,
    // which keeps it shown in other modes. Both branches reset btnMore's background after btn_more
    // faded it.
    if (btnBack.getVisibility() == View.GONE && centerView.getVisibility() == View.GONE) {
      btnMore.setBackgroundResource(R.drawable.img_channel_menu_bt_bg);
      animateShow(btnBack);
      animateShow(bottomView);
      animateShow(centerView);

      setToggleVideoInfoViewTimerTask();
    } else {
      btnMore.setBackgroundResource(R.drawable.img_channel_menu_bt_bg);
      animateHide(btnBack);
      if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
        animateHide(bottomView);
      }
      animateHide(centerView);
    }

  }

  /**
   * With true it behaves like the show branch above. With false it hides the same way and also
   * cancels and drops the pending auto-hide task.
   */
  final void toggleVideoInfoView(boolean isShow) {
    if (isShow) {
      btnMore.setBackgroundResource(R.drawable.img_channel_menu_bt_bg);
      animateShow(btnBack);
      animateShow(bottomView);
      animateShow(centerView);

      setToggleVideoInfoViewTimerTask();
    } else {
      btnMore.setBackgroundResource(R.drawable.img_channel_menu_bt_bg);
      animateHide(btnBack);
      if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode) {
        animateHide(bottomView);
      }
      animateHide(centerView);

      if (mToggleVideoInfoRunnable != null) {
        if (mHandler != null) {
          mHandler.removeCallbacks(mToggleVideoInfoRunnable);
        }
        mToggleVideoInfoRunnable = null;
      }
    }
  }

  /**
   * 根据视频状态更新界面
   */
  @Override
  public void onVideoChanged() {
    Logger2.e(this, "onVideoChanged channelState = " + channelCore.getChannelState().name()
        + ", videoState = " + video.getVideoState().name()
        + ", video2State = " + video2.getVideoState().name());

    // 不在频道且没有视频
    if (channelCore.getChannelState() == ChannelState.No_Channel &&
        video.getVideoState() == YYVideoView$VideoState.Video_NULL &&
        video2.getVideoState() == YYVideoView$VideoState.Video_NULL) {
      // Out of a channel with no video, shows the mic picture without tips and the play icon; the
      // video views themselves are left unchanged.
      layoutMicPic.setVisibility(View.VISIBLE);
      channelModeBackGroundChanage();
      imageTopMicTips.setVisibility(View.GONE);
      btnStop.setBackgroundResource(R.drawable.btn_play);
    }

    // In a channel, the mic picture shows only when both views are Video_NULL, so one active view
    // is enough to hide it.
    if (channelCore.getChannelState() == ChannelState.In_Channel) {
      if (video.getVideoState() == YYVideoView$VideoState.Video_NULL &&
          video2.getVideoState() == YYVideoView$VideoState.Video_NULL) {
        layoutMicPic.setVisibility(View.VISIBLE);
        channelModeBackGroundChanage();
        btnStop.setBackgroundResource(R.drawable.btn_play);
      } else {
        layoutMicPic.setVisibility(View.GONE);
        btnStop.setBackgroundResource(R.drawable.btn_stop);
      }
      // Each view is then laid out from its own state: Video_NULL hides it and drops
      // keep-screen-on, Video_Loading shows it with its background and spinner, and Video_Start
      // shows it without them.
      if (video.getVideoState() == YYVideoView$VideoState.Video_NULL) {
        video.setKeepScreenOn(false);
        video.setVisibility(View.INVISIBLE);
        videobg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        channelRelativeLayout1.setVisibility(View.GONE);
      } else if (video.getVideoState() == YYVideoView$VideoState.Video_Loading) {
        // 流量网络下按设置决定是否关闭视频
        if (isTrafficNetwork() &&
            mediaCore.getState() != MediaState.Stop_Video &&
            shouldShowModeSelectDialog()) {
          // First load on mobile data before the prompt was ever shown: stop video, switch to the
          // audio layout, then show the prompt once.
          Logger2.e(this, "stopVideo, show mode select dialog");
          mediaCore.stopVideo();
          video.setKeepScreenOn(false);
          video.setVisibility(View.INVISIBLE);
          videobg.setVisibility(View.GONE);
          loading.setVisibility(View.GONE);
          channelRelativeLayout1.setVisibility(View.GONE);

          layoutMicPic.setVisibility(View.VISIBLE);
          imageTopMicTips.setVisibility(View.VISIBLE);
          btnStop.setBackgroundResource(R.drawable.btn_play);
          channelModeBackGroundChanage();

          showModeSelectDialog();
        } else if (isTrafficNetwork() &&
            mediaCore.getState() != MediaState.Stop_Video &&
            PreferenceHelper.getInstance().getBoolean(PREF_CHANNEL_IS_AUDIO_MODE_LAST_TRAFFIC_NETWORK, true)) {
          // Once the prompt has been seen, the remembered choice decides, and an unset value
          // counts as audio. So mobile data starts audio only unless the user last turned video
          // back on there.
          Logger2.e(this, "stopVideo, last time is audio mode");
          mediaCore.stopVideo();
          video.setKeepScreenOn(false);
          video.setVisibility(View.INVISIBLE);
          videobg.setVisibility(View.GONE);
          loading.setVisibility(View.GONE);
          channelRelativeLayout1.setVisibility(View.GONE);

          layoutMicPic.setVisibility(View.VISIBLE);
          imageTopMicTips.setVisibility(View.VISIBLE);
          btnStop.setBackgroundResource(R.drawable.btn_play);
          channelModeBackGroundChanage();
        } else {
          // Reached on Wi-Fi, when offline, when video is already stopped, or when the saved
          // choice is video: the loading view is shown normally.
          video.setKeepScreenOn(true);
          video.setVisibility(View.VISIBLE);
          videobg.setVisibility(View.VISIBLE);
          loading.setVisibility(View.VISIBLE);
          channelRelativeLayout1.setVisibility(View.VISIBLE);
        }
      } else if (video.getVideoState() == YYVideoView$VideoState.Video_Start) {
        video.setKeepScreenOn(true);
        video.setVisibility(View.VISIBLE);
        videobg.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
        channelRelativeLayout1.setVisibility(View.VISIBLE);
      }

      // The second view has no mobile-data check, so its Video_Loading state is always shown.
      if (video2.getVideoState() == YYVideoView$VideoState.Video_NULL) {
        video2.setKeepScreenOn(false);
        video2.setVisibility(View.INVISIBLE);
        videobg2.setVisibility(View.GONE);
        loading2.setVisibility(View.GONE);
        channelRelativeLayout2.setVisibility(View.GONE);
      } else if (video2.getVideoState() == YYVideoView$VideoState.Video_Loading) {
        video2.setKeepScreenOn(true);
        video2.setVisibility(View.VISIBLE);
        videobg2.setVisibility(View.VISIBLE);
        loading2.setVisibility(View.VISIBLE);
        channelRelativeLayout2.setVisibility(View.VISIBLE);
      } else if (video2.getVideoState() == YYVideoView$VideoState.Video_Start) {
        video2.setKeepScreenOn(true);
        video2.setVisibility(View.VISIBLE);
        videobg2.setVisibility(View.GONE);
        loading2.setVisibility(View.GONE);
        channelRelativeLayout2.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onVideoFirstHasVideo(int sid, int uid, boolean hasVideo) {

    // sid and uid are only logged; hasVideo alone decides whether the mic picture or the video
    // shows, and which icon the stop button gets.
    Logger2.e("ChannelVideo", "onVideoFirstHasVideo appid = " + sid + ", subsid = " + uid + ", hasVideo = " + hasVideo);

    if (hasVideo) {
      layoutMicPic.setVisibility(View.GONE);
      btnStop.setBackgroundResource(R.drawable.btn_stop);
    } else {
      layoutMicPic.setVisibility(View.VISIBLE);
      channelModeBackGroundChanage();
      btnStop.setBackgroundResource(R.drawable.btn_play);
    }
  }


  @Override
  public void onAddChannelFavor(int retCode, long topCid, long subCid) {
    Logger2.d("ChannelVideo", "result = 0; topCid = " + topCid + "; subCid = " + subCid);
    // A retCode of 0 marks the channel as a favourite, and on failure the flag keeps its value.
    // Either way the cache entry for the current topASid is written, so a later instance starts
    // from it.
    if (retCode == 0) {
      Toast.makeText(getActivity(), R.string.favor_success, Toast.LENGTH_SHORT).show();
      isFavorChannel = true;
    } else {
      Toast.makeText(getActivity(), R.string.favor_fail, Toast.LENGTH_SHORT).show();
    }
    isFavorMap.put("" + channelCore.getCurrentChannelInfo().topASid,isFavorChannel);
  }

  @Override
  public void onDelChannelFavor(int retCode, long topCid, long subCid) {
    Logger2.d("ChannelVideo", "result = 0; topCid = " + topCid + "; subCid = " + subCid);

    // Same as onAddChannelFavor with the opposite meaning: success clears the flag.
    if (retCode == 0) {
      Toast.makeText(getActivity(), R.string.delete_favor_success, Toast.LENGTH_SHORT).show();
      isFavorChannel = false;
    } else {
      Toast.makeText(getActivity(), R.string.delete_favor_fail, Toast.LENGTH_SHORT).show();
    }
    isFavorMap.put("" + channelCore.getCurrentChannelInfo().topASid,isFavorChannel);
  }

  @Override
  public void onQueryChannelFavor(int i, List<AccessEntry> list, boolean b) {

  }

  @Override
  public void onIsChannelFavor(boolean isFavor) {
    Logger2.d("ChannelVideo", "isFavor = " + isFavor);
    this.isFavorChannel = isFavor;
    // A query result clears the cache and stores this single entry, so after a query at most one
    // channel is cached.
    if (isFavorMap != null) {
      isFavorMap.clear();
      isFavorMap.put("" + channelCore.getCurrentChannelInfo().topASid,isFavor);
    }
  }

  /**
   * Top mic id saved when bottomView was tapped. A non-zero value means a profile reply is
   * awaited, and it returns to 0 once a matching reply with userType 1 or 0 arrives.
   */
  private long mTempAuchorIdSave = 0;
  @Override
  public void onRequestProfile(EntUserInfo entUserInfo) {
    // Ignored outside a channel. In non-free modes the reply completes a bottomView tap; in free
    // mode it updates the matching speaker's name and anchor flag.
    if (channelCore.getChannelState() == ChannelState.In_Channel){
      //非自由模式
      if(getChannelMode() != ChannelInfo.ChannelMode.Free_Mode && entUserInfo != null && mTempAuchorIdSave != 0 ){
        // userType 1 opens the anchor info page and 0 shows an error toast; both re-enable
        // bottomView. Other types leave the saved id and the disabled view as they are.
        if (entUserInfo.uid == mTempAuchorIdSave && entUserInfo.userType == 1) {
          mTempAuchorIdSave = 0;
          Navigator.toAnchorInfo(getActivity(), entUserInfo.uid);
          if (bottomView!= null) {
            bottomView.setEnabled(true);
            bottomView.setClickable(true);
          }
          Logger2.d("ChannelMode", "onRequestProfile toAnchorInfo");
        }else if(entUserInfo.uid == mTempAuchorIdSave && entUserInfo.userType == 0){
          mTempAuchorIdSave = 0;
          Toast.makeText(getActivity(), getString(R.string.auchor_info_error), Toast.LENGTH_SHORT).show();
          if (bottomView!= null) {
            bottomView.setEnabled(true);
            bottomView.setClickable(true);
          }
        }
      }else if(getChannelMode() == ChannelInfo.ChannelMode.Free_Mode && entUserInfo != null) {
        // The probe speaker only serves to find the real entry through contains and indexOf, so it
        // depends on MicSpeaker's equality matching this probe. The cast keeps only the low 32
        // bits of the uid.
        MicSpeaker temp = new MicSpeaker((int)entUserInfo.uid, entUserInfo.nickName,"");
        if(mediaCore.getMicSpeakers().contains(temp)){
          if(!TextUtils.isEmpty(entUserInfo.nickName)){
            mediaCore.getMicSpeakers().get(mediaCore.getMicSpeakers().indexOf(temp)).setNickName(entUserInfo.nickName);
          }
          // The anchor flag is set from userType 1 even when the nickname is empty.
          mediaCore.getMicSpeakers().get(mediaCore.getMicSpeakers().indexOf(temp)).setAnchor(entUserInfo.userType == 1 ? true : false);
          Logger2.d("ChannelMode onRequestProfile "," EntUserInfo  info.uid = " + entUserInfo.uid +" info.nickName = " + entUserInfo.nickName +" info.userType = " + entUserInfo.userType);

          mFreeModeSpeakAdapter.setSpeakers(mediaCore.getMicSpeakers());
        }
      }
    }
  }

  @Override
  public void onRequestDetailUserInfo(long l, UserInfo userInfo, boolean b, CoreError coreError) {
    if(channelCore.getChannelState() == ChannelState.In_Channel ) {
      // The free-mode counterpart of the profile handler: it needs a positive id l and non-null
      // info, and fills the icon and nickname of the matching speaker, each only when non-empty.
      // The error and flag arguments are not read.
      if (getChannelMode() == ChannelInfo.ChannelMode.Free_Mode && userInfo != null && l > 0) {
        MicSpeaker temp = new MicSpeaker((int) userInfo.userId, userInfo.nickName, userInfo.iconUrl_100_100);
        if (mediaCore.getMicSpeakers().contains(temp)) {
          if (!TextUtils.isEmpty(userInfo.iconUrl_100_100)) {
            mediaCore.getMicSpeakers().get(mediaCore.getMicSpeakers().indexOf(temp)).setIconUrl(userInfo.iconUrl_100_100);
          }
          if (!TextUtils.isEmpty(userInfo.nickName)) {
            mediaCore.getMicSpeakers().get(mediaCore.getMicSpeakers().indexOf(temp)).setNickName(userInfo.nickName);
          }
          Logger2.d("ChannelMode onRequestDetailUserInfo ", " UserInfo   info.userId = " + userInfo.userId + " info.nickName = " + userInfo.nickName);
          mFreeModeSpeakAdapter.setSpeakers(mediaCore.getMicSpeakers());
        }
      }

    }

  }

  @Override
  public void onQueryTopMicInfo(long authorId, long os, MicInfo topMicInfo) {
    // topMicInfo must not be null, because it is logged before any check.
    Logger2.d("ChannelVideo", "topMicInfo =" + topMicInfo.name + ";" + topMicInfo.uid);

    // Replies for any other channel are ignored, since authorId and os must equal the current
    // topSid and subSid. A match requests the top mic's card, and the answer arrives in
    // onQueryMicCard.
    if (authorId == channelCore.getCurrentChannelInfo().topSid && os == channelCore.getCurrentChannelInfo().subSid) {
      CoreManager.getCore(MicCardCore.class).reqQueryMicCard(authorId, os, topMicInfo.getUid());

      if(getChannelMode() == ChannelInfo.ChannelMode.Free_Mode){
        if (channelCore.getCurrentChannelInfo().isGuestLimited &&
            channelCore.getCurrentChannelInfo().forbidGuestVoice) {
          tvTopMicName.setText(getString(R.string.tips_forbidden));
        } else if (!TextUtils.isEmpty(channelCore.getCurrentChannelInfo().channelName)) {
          tvTopMicName.setText(channelCore.getCurrentChannelInfo().channelName);
        } else if (!TextUtils.isEmpty(channelCore.getCurrentChannelInfo().channelTopName)) {
          tvTopMicName.setText(channelCore.getCurrentChannelInfo().channelTopName);
        }
      }else {
        // An empty top-mic name shows the no-voice tip instead.
        if(!TextUtils.isEmpty(topMicInfo.getName()) ){
          tvTopMicName.setText(topMicInfo.getName());
          Logger2.d("ChannelMode", "topMicInfo.getNickName() = " + topMicInfo.getName());
        }else{
          tvTopMicName.setText(getString(R.string.tip_novoice));
        }

        // While the mic picture is showing, its tips appear only if video was stopped.
        if (layoutMicPic.getVisibility() == View.VISIBLE) {
          if(mediaCore.getState()!=MediaState.Stop_Video){
            imageTopMicTips.setVisibility(View.GONE);
          }else{
            imageTopMicTips.setVisibility(View.VISIBLE);
          }
        }
      }

    }
  }

  @Override
  public void onMicQueueChanged(long authorId, long os, MicInfo topMicInfo) {
    Logger2.d("ChannelMode", "topCid = " + authorId + " subCid = " + os);
    Logger2.d("ChannelMode", "channelCore.getCurrentChannelInfo().topSid = " + channelCore.getCurrentChannelInfo().topSid +" channelCore.getCurrentChannelInfo().subSid = " + channelCore.getCurrentChannelInfo().subSid);

    // Uses the same channel filter as onQueryTopMicInfo, and also queries subscription info for
    // the new top mic.
    if (authorId == channelCore.getCurrentChannelInfo().topSid && os == channelCore.getCurrentChannelInfo().subSid) {
      CoreManager.getCore(MicCardCore.class).reqQueryMicCard(authorId, os, topMicInfo.getUid());

      //查询订阅者信息
      CoreManager.getCore(ISubscribeCore.class).querySubscribe(topMicInfo.getUid());

      if(getChannelMode() == ChannelInfo.ChannelMode.Free_Mode){
        if (channelCore.getCurrentChannelInfo().isGuestLimited &&
            channelCore.getCurrentChannelInfo().forbidGuestVoice) {
          tvTopMicName.setText(getString(R.string.tips_forbidden));
        } else if (!TextUtils.isEmpty(channelCore.getCurrentChannelInfo().channelName)) {
          tvTopMicName.setText(channelCore.getCurrentChannelInfo().channelName);
        } else if (!TextUtils.isEmpty(channelCore.getCurrentChannelInfo().channelTopName)) {
          tvTopMicName.setText(channelCore.getCurrentChannelInfo().channelTopName);
        }
      }else {
        if(!TextUtils.isEmpty(topMicInfo.getName())){
          tvTopMicName.setText(topMicInfo.getName());
          Logger2.d("ChannelMode ", "onMicQueueChanged topMicInfo.getNickName() = " + topMicInfo.getName());
        }else{
          tvTopMicName.setText(getString(R.string.tip_novoice));
        }

        // Unlike onQueryTopMicInfo, the tips are hidden here whatever the media state.
        if (layoutMicPic.getVisibility() == View.VISIBLE) {
            imageTopMicTips.setVisibility(View.GONE);
        }

      }


    }
  }


  @Override
  public void onQueryMicCard(long authorId, long os, long topSid, List<String> micCards) {
    if (authorId == channelCore.getCurrentChannelInfo().topSid && os == channelCore.getCurrentChannelInfo().subSid) {
      // Only the first card URL is used. A null or empty list keeps the current micCardUrl and
      // picture, and topSid is only logged.
      if (micCards != null && micCards.size() > 0) {
        Logger2.d("ChannelVideo", "topCid = " + authorId + "; subCid = " + os + ";anchorId = " + topSid + ", micCardList = " + micCards.size());
        micCardUrl = micCards.get(0);
        Logger2.d("ChannelVideo", "micCardUrl = " + micCardUrl);
        channelModeBackGroundChanage();
      }
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Reads the resources' configuration instead of newConfig; any orientation other than
    // landscape or portrait changes nothing.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      Logger2.d("ChannelVideo", "landscape");
      landscape();
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      Logger2.d("ChannelVideo", "portrait");
      portrait();
    }
  }

  public void landscape() {
    // isVideoFull makes repeat calls no-ops. An IllegalStateException from the view moves is only
    // logged, and isVideoFull still becomes true.
    if (!isVideoFull) {
      // 全屏
      btnFull.setBackgroundResource(R.drawable.bar_half_off_bt);

      try {
        // The view must leave its current parent first, because adding a view that still has a
        // parent throws IllegalStateException.
        videoFrameLayout.removeView(rootView);
        fullScreenRelativeLayout.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        fullScreenRelativeLayout.addView(rootView, 0, params);
      } catch (IllegalStateException e) {
        Logger2.i("ChannelVideo", "e = " + e);
      }
      channelModeBackGroundChanage();
      isVideoFull = true;
    }
  }

  public void portrait() {
    // Reverses landscape: rootView goes back into videoFrameLayout at index 0 with full width and
    // the 4:3 portrait height.
    if (isVideoFull) {
      // 窗口
      btnFull.setBackgroundResource(R.drawable.bar_full_bt);

      try {
        fullScreenRelativeLayout.removeView(rootView);
        fullScreenRelativeLayout.setVisibility(View.GONE);

        int videoHeight = calculateVideoHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT, videoHeight);
        videoFrameLayout.addView(rootView, 0, params);
      } catch (IllegalStateException e) {
        Logger2.i("ChannelVideo", "e = " + e);
      }
      channelModeBackGroundChanage();
      isVideoFull = false;
    }
  }

  final void setScreenPortrait() {
    // Requests portrait and leaves full screen; portrait then moves rootView back when the
    // configuration change arrives.
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  private void setScreenLandscape() {
    // Requests landscape with full-screen window flags; landscape then moves rootView when the
    // configuration change arrives.
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
  }

  /**
   * 计算视频窗口高度
   */
  private int calculateVideoHeight() {
    // A 4:3 height from the current display width, so 720 px wide gives 540 px. A width of 100 px
    // or less falls back to the title-bar top margin.
    int deviceWidth = getResources().getDisplayMetrics().widthPixels;
    int marginTop= getResources().getDimensionPixelOffset(R.dimen.channel_title_bar_margin_top);
    int videoHeight = marginTop;
    if (deviceWidth > 100) {
      videoHeight =(int) (0.75f * deviceWidth);
    }
    return videoHeight;
  }


  private void fixedVideoLayout() {
    // Gives rootView full-width params at the portrait video height before it is added to its
    // container.
    int videoHeight = calculateVideoHeight();
    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
    rootView.setLayoutParams(lp);
  }

  @Override
  public void onNotify(NotifyInfo info) {
    // Type 0 switches the notice button to its red-point drawable, and other types are ignored
    // here.
    if(info.type == 0){
      btnLiveNotice.setBackgroundResource(R.drawable.news_notice_new_selector);
    }
  }

}
