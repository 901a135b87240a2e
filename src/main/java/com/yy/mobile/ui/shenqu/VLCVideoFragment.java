/*
 * Plays one video, given as a URL or file path, through a LibVLC instance from LibVlcProvider onto
 * a SurfaceView, with a control bar, seek bar, full-screen toggle and time-keyed text overlays.
 * Lifecycle callbacks post start and stop messages to a handler on a private HandlerThread, while
 * player events come back through the EventHandler singleton into mEventHandler and then
 * onPlayerEvent. Player events and button clicks only set or clear bits in mStateFlag, and
 * update() then redraws the screen layout, info text, play button, control bar and progress from
 * those bits. The playback position saved in lastPlayTime on stop or pause is restored once on the
 * next play. onCreate must run before onCreateView and onResume, because it creates the player
 * reference and the background handler they use.
 */
package com.yy.mobile.ui.shenqu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.mobile.LibVlcProvider;
import com.yy.mobile.R;
import com.yy.mobile.ui.utils.TimeFormatter;
import com.yy.mobile.ui.widget.barrage.BarrageView;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.ScreenUtils;
import com.yy.mobile.util.log.Logger2;
import com.yy.mobile.util.prefs.PreferenceHelper;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.IAuthCore;
import com.garvato.core.shenqu.IShenquCore;
import com.garvato.core.shenqu.ShenquTanmuInfo;
import com.garvato.core.stats.HiidoStatisticApi;
import com.garvato.core.utils.IConnectivityCore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.LibVlcUtil;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaList;

/**
 * Implementing IVideoPlayer makes setSurfaceSize the entry point for video size reports, which are
 * passed on to the layout code through mEventHandler.
 */
public class VLCVideoFragment extends ShenquBaseFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IVideoPlayer {
    public static final String FRAGMENT_TAG = "com.yy.yyent.tag.VLCVideoFragment";

    public static final String PARAM_VIDEO_URL = "param_video_url";
    public static final String PARAM_VIDEO_PATH = "param_video_path";

    /**
     * Each FLAG_ constant is a distinct bit of mStateFlag. FLAG_GET_INFO and FLAG_HANDLE_CTRL act
     * once: the update step that handles them clears them again.
     */
    private static final int FLAG_GET_INFO = 1;
    private static final int FLAG_PAUSE = 1 << 1;
    private static final int FLAG_FULLSCREEN = 1 << 2;
    private static final int FLAG_REF_PRO = 1 << 3;
    private static final int FLAG_REACH_END = 1 << 4;
    private static final int FLAG_HANDLE_CTRL = 1 << 5;

    /**
     * Comes from the activity's layout, not from this fragment's view, so the host activity must
     * provide R.id.vlc_video_contanier.
     */
    RelativeLayout vlcVideoContainer;
    private ProgressBar mVideoBufferingPBar;
    View videoCtrl;
    /**
     * Set from the URL argument when present, otherwise from the path argument. changeSong and
     * changeSongList replace it.
     */
    private String mFilePath;


    SurfaceView mSurface;
    SurfaceHolder mSurfaceHolder;
    LibVLC mLibvlc;
    private View mBack;
    private BarrageView barrageView;

    SharedPreferences mSettings;
    private boolean mEnableCloneMode;
    private boolean mEnableJumpButtons;
    private boolean mEnableBrightnessGesture;
    private int mScreenOrientation;

    /**
     * Milliseconds the control bar stays visible before hideVideoCtrlRunnable hides it.
     */
    private static final int DEFAULT_HIDE_TIME = 5 * 1000;
    private static final int DEFAULT_NETWORK_CACHEING = 7 * 1000;
    public static final String TEST_NET_VIDEO = "http://media.example/godmusic/godmusic_1405336026938";

    /**
     * Sizing modes for changeSurfaceSize, which reads the chosen one from mCurrentSize.
     */
    private static final int SURFACE_BEST_FIT = 0;
    private static final int SURFACE_FIT_HORIZONTAL = 1;
    private static final int SURFACE_FIT_VERTICAL = 2;
    private static final int SURFACE_FILL = 3;
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_ORIGINAL = 6;
    /**
     * The message "what" that setSurfaceSize sends to mEventHandler to ask for a layout pass.
     */
    private static final int VIDEO_SIZE_CHANGED = -1;

    // 手势状态
    int GESTURE_FLAG = 0;
    // 手势 关闭频道
    private static final int GESTURE_CHANNEL_CLOSE = 1;
    // 手势 调整音量
    private static final int GESTURE_MODIFY_VOLUME = 2;
    // 关闭频道手势所需的移动距离
    private static final float GESTURE_STEP_CLOSE = 50;
    // 调整音量手势的步长
    private static final float GESTURE_STEP_VOLUME = 10;
    // 关闭频道所需要的移动像素
    float mTouch_Close_PX;
    // 改变音量所需要的移动像素
    float mStep_Volume_PX;
    // mutable values
    int mSarNum, mSarDen;
    /**
     * Starts at SURFACE_BEST_FIT, which keeps the video's aspect ratio inside the display bounds.
     */
    private int mCurrentSize = SURFACE_BEST_FIT;
    /**
     * Registered with the LibVLC EventHandler in onCreateView and removed in onDestroy and
     * releasePlayer. It also runs the hide and progress runnables and the size-change message.
     */
    Handler mEventHandler = new PlayerEventHandler(this);
    /**
     * Starts with FLAG_PAUSE set, so the play button reflects a paused state until a play event
     * clears it.
     */
    int mStateFlag = FLAG_PAUSE;

    ImageView btnFullScreen;
    /**
     * Tracks the layout this fragment has applied, not the device orientation. updateSrceenState
     * clears it once the landscape layout is in place.
     */
    boolean isPortrait = true;

    // mutable values
    int mVideoHeight, mVideoWidth, mVideoVisibleHeight, mVideoVisibleWidth;
    private View mRootView;
    private boolean noView = true;

    private boolean ignoreOrentation = false;
    /**
     * Player position in milliseconds saved by stopVideo and showPlayDialog. resumeVideo and
     * clickToPlay seek to it once and reset it to 0, and 0 means there is nothing to restore.
     */
    private long lastPlayTime = 0;

    /**
     * Filled in onActivityCreated, once the root view has been attached to its container.
     */
    private FrameLayout mParent;

    // 手势相关
    AudioManager mAudioManager;
    /**
     * Screen width in pixels, read once in initGestureCtrl.
     */
    int mScreenWidth;
    int mMaxVolume;
    int mCurrentVolume;
    /**
     * Preference key under which initGestureCtrl stores the music stream volume found when the
     * view is created.
     */
    private final String CHANNEL_VIDEO_CURRENT_VOLUME = "channel_video_current_volume";
    private boolean mDisplayRemainingTime = false;
    // touch event thresholds
    int mFlingSlop;
    /**
     * mFlingSlop, mMinFlingVelocit and mMaxFlingVelocit are scaled for the device density by
     * ViewConfiguration in initGestureCtrl.
     */
    int mMinFlingVelocit;
    int mMaxFlingVelocit;
    /**
     * Obtained lazily by addVelocityTracker and returned to the pool by recycleVelocityTracker,
     * which sets it back to null.
     */
    VelocityTracker mVelocityTracker;
    boolean mSurfaceCreated = false;
    /**
     * Final, so every thread that synchronizes on it uses the same monitor for the whole life of
     * the fragment.
     */
    final Object mSurfaceCreatedLock = new Object();

    // 用于跟踪打开视频次数
    int openVideoTimes = 1;
    /**
     * A private looper thread, so the work behind START_PLAY_VIDEO and STOP_PLAY_VIDEO runs off
     * the thread that calls the lifecycle methods.
     */
    HandlerThread mBackGroundThread;
    private Looper mLooper;
    private Handler mBackGroundHandler;
    /**
     * START_PLAY_VIDEO and STOP_PLAY_VIDEO are the two message codes this class sends to
     * mBackGroundHandler.
     */
    private static final int START_PLAY_VIDEO = 100;
    private static final int STOP_PLAY_VIDEO = 101;
    private ImageView btnPlayPause;
    TextView totalTime;
    /**
     * May be null. onConfirm is called on entering full screen from the button; onCancel is called
     * on leaving full screen from the button or the back key.
     */
    ActionCallback mFullScrennClickListener;
    /**
     * While true, onPause keeps the video playing and onStop stops it instead. onResume resets it
     * to false.
     */
    public boolean mShareBtnClick = false;
    private ImageView btnTanmu;
    SeekBar seekBar;
    private OrientationHelper mScreenHelper;
    private String p_uid;
    private String p_videoid;
    private String p_comefrom;
    /**
     * Argument keys. onCreate reads the anchor uid, video id and origin through String.valueOf, so
     * a missing key becomes the text "null" instead of a null reference.
     */
    public static final String PARAM_COMMENT_QUANTITY = "param_comment_quantity";
    public static final String PARAM_VISITCOUNT = "param_visitCount";
    public static final String PARAM_PIC_URL = "param_pic_url";
    public static final String PARAM_CREATE_TIME = "param_create_time";
    public static final String PARAM_VIDEOID = "param_videoid";
    public static final String PARAM_COMEFROM = "param_comfrom";
    public static final String PARAM_ANCHOR_UID = "param_uid";
    public static final String PARAM_ANCHOR_NAME = "param_anchor_name";

    private static final int HANDLER_TANMU = 102;
    /**
     * Overlay entries grouped by a time key in the same unit that handlerShenquTanmu receives. A
     * successful query reply replaces the whole map.
     */
    Map<Integer, List<ShenquTanmuInfo>> mShenquTanmuInfo = new HashMap<Integer, List<ShenquTanmuInfo>>();
    /**
     * Kept in step with mBarrageView.setBarrageEnabled by onCreateView and the overlay button in
     * onClick. handlerShenquTanmu and handlerUserComment add nothing while it is false.
     */
    private boolean mTanmuSwitch = true;
    /**
     * Fully qualified because the imported BarrageView is a different widget, bound to barrageView
     * in initCrtlView.
     */
    private com.yy.mobile.ui.shenqu.tanmu.BarrageView mBarrageView;

    public VLCVideoFragment() {
    }

    /**
     * Sets only the URL and path arguments. Callers that need the anchor, video id or origin keys
     * must add them to the same Bundle before onCreate runs.
     */
    public static VLCVideoFragment newInstance(String videoUrl, String videoPath) {
        VLCVideoFragment f = new VLCVideoFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_VIDEO_URL, videoUrl);
        args.putString(PARAM_VIDEO_PATH, videoPath);
        f.setArguments(args);
        return f;
    }

    /**
     * The steps run in a fixed order: the orientation helper, then the playback source, the stored
     * preferences, the shared player, the overlay query and finally the background looper.
     * HandlerThread.getLooper blocks until the looper is ready, but only after start() has been
     * called, so start must come first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenHelper = new OrientationHelper(this);
        mScreenHelper.registerSensors();

        // When both arguments are given the URL wins. For example, url "u" with path "p" gives
        // mFilePath "u".
        String uri = getArguments().getString(PARAM_VIDEO_URL);
        String path = getArguments().getString(PARAM_VIDEO_PATH);
        if (uri == null) {
            mFilePath = path;
        } else {
            mFilePath = uri;
        }
        Logger2.info(this, "onCreate video url mFilePath=" + mFilePath);

        p_uid = String.valueOf(getArguments().get(PARAM_ANCHOR_UID));
        p_videoid = String.valueOf(getArguments().get(PARAM_VIDEOID));
        p_comefrom = String.valueOf(getArguments().get(PARAM_COMEFROM));

        mSettings = PreferenceManager.getDefaultSharedPreferences(getActivity());
        mEnableCloneMode = mSettings.getBoolean("enable_clone_mode", false);
        mEnableBrightnessGesture = mSettings.getBoolean("enable_brightness_gesture", true);
        // The preference is stored as text and parsed here, so a stored value that is not a number
        // would throw NumberFormatException. An unset preference parses as 4.
        mScreenOrientation = Integer.valueOf(
                mSettings.getString("screen_orientation_value", "4"));
        mEnableJumpButtons = mSettings.getBoolean("enable_jump_buttons", false);
        // A null provider result and a LibVlcException both leave mLibvlc null. play, changeSong
        // and the click handlers then do nothing with the player.
        try {
            mLibvlc = LibVlcProvider.getLibVlc();
            if (mLibvlc == null) {
                Logger2.debug(this, "LibVLC initialisation failed");
            } else {
                // The log line that follows records this call as disabling hardware acceleration
                // for this player.
                mLibvlc.setHardwareAcceleration(0);
                Logger2.debug(this, "Secondary Display: Hardware acceleration disabled");
            }
        } catch (LibVlcException e) {
            e.printStackTrace();
        }
        // Only sends the request. The map arrives later through onQueryShenquTanmu, so the first
        // overlays can appear only after that reply.
        getShenquTanmu();
        mBackGroundThread = new HandlerThread("vlcworkThread");
        mBackGroundThread.start();
        mLooper = mBackGroundThread.getLooper();
        mBackGroundHandler = new VlcEventHandler(this, mLooper);
    }

    /**
     * initGestureCtrl reads mRootView and mSurface, so it must run after both are assigned.
     * initCrtlView runs first so that every control is bound before anything touches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger2.info(this, "onCreateView ");
        Logger2.debug(mScreenHelper, "unlock");

        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_shenqu_vlc_player, container, false);
        initCrtlView(mRootView);
        mSurface = (SurfaceView) mRootView.findViewById(R.id.surface);
        mSurfaceHolder = mSurface.getHolder();
        // YV12 is used only on Gingerbread or later, RV16 maps to RGB_565, and any other stored
        // value, including the unset default, falls back to RGBX_8888.
        String chroma = mSettings.getString("chroma_format", "");
        if (LibVlcUtil.isGingerbreadOrLater() && chroma.equals("YV12")) {
            mSurfaceHolder.setFormat(ImageFormat.YV12);
        } else if (chroma.equals("RV16")) {
            mSurfaceHolder.setFormat(PixelFormat.RGB_565);
        } else {
            mSurfaceHolder.setFormat(PixelFormat.RGBX_8888);
        }
        mSurfaceHolder.addCallback(mSurfaceCallback);

        // From here on, player events reach mEventHandler until onDestroy or releasePlayer removes
        // it.
        EventHandler.getInstance().addHandler(mEventHandler);
        mBarrageView = (com.yy.mobile.ui.shenqu.tanmu.BarrageView) mRootView.findViewById(R.id.barrageView);
        mBarrageView.setBarrageEnabled(true);
        mTanmuSwitch = true;
        initGestureCtrl();
        return mRootView;
    }

    /**
     * Listeners are attached only while the fragment is resumed. Playback starts through the
     * background handler, not directly on this thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(this, "onResume");
        addInteractive();
        if (mShareBtnClick) {
            mShareBtnClick = false;
        }
        startPlayVideo();
    }

    /**
     * stopVideo saves the position, so the next onResume continues from it. While a share is in
     * progress the stop is left to onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(this, "onPause");
        removeInteractive();
        if (!mShareBtnClick) {
            stopVideo();
        }
    }

    /**
     * With a share in progress the video keeps running behind the share screen and stops only once
     * the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        Logger2.info(this, "onStop");
        if (mShareBtnClick) {
            stopVideo();
        }
    }

    /**
     * Clears every pending message and runnable on mEventHandler before unregistering it, so no
     * queued event reaches a destroyed fragment. Stopping is handed to the background thread
     * through STOP_PLAY_VIDEO.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(this, "onDestroy");
        mScreenHelper.unregisterSensors();
        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(false);
        }

        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
            EventHandler.getInstance().removeHandler(mEventHandler);
        }
        if (mBackGroundHandler != null) {
            mBackGroundHandler.sendEmptyMessage(STOP_PLAY_VIDEO);
        }
    }

    @Override
    public void onDestroyView() {
        Logger2.info(this, "onDestroyView");
        // Runs before super.onDestroyView, so the orientation helper restores portrait while the
        // view still exists.
        mScreenHelper.lockPortrait();
        super.onDestroyView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.verbose(this, "jdoe, newConfig = " + newConfig.orientation);
        // Checks the orientation of the screen
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation) {
            landscape();
        } else if (Configuration.ORIENTATION_PORTRAIT == newConfig.orientation) {
            portrait();
            if (!isNetworkAvailable()) {
                checkNetToast();
            }
        }
    }

    /**
     * In full screen the back key only returns to portrait and resets the button icon; only in
     * portrait does it finish the host activity.
     */
    public void onBackPressed() {
        Logger2.info(this, "VLCVideoFragment onBackPressed");
        if (!isPortrait) {
            portrait();
            btnFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.btn_video_full_selector));
            if (mFullScrennClickListener != null) {
                mFullScrennClickListener.onCancel();
            }
        } else {
            getActivity(ShenquDisplayActivity.class).finish();
        }
    }

    /**
     * Only a drop to no network is acted on. In portrait a toast appears at once; otherwise
     * portrait is requested, and onConfigurationChanged shows the same toast once the rotation
     * lands.
     */
    @Override
    public void onConnectivityChange(IConnectivityCore.ConnectivityState oldState, IConnectivityCore.ConnectivityState newState) {
        if (newState == IConnectivityCore.ConnectivityState.NetworkUnavailable) {
            if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                checkNetToast();
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the fragment's container to be a FrameLayout, and getParent is non-null
        // only after the view has been attached, which is why this runs here and not in
        // onCreateView.
        mParent = (FrameLayout) mRootView.getParent();
    }

    /**
     * Reads volume limits, converts the dip gesture steps to pixels, stores the touch thresholds
     * and attaches the surface touch listener.
     */
    private void initGestureCtrl() {
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Saves the volume found when the view is created, under the key
        // CHANNEL_VIDEO_CURRENT_VOLUME.
        PreferenceHelper.getInstance().putInt(CHANNEL_VIDEO_CURRENT_VOLUME, mCurrentVolume);
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

        // 设置改变音量所需要的移动像素
        mStep_Volume_PX = ScreenUtils.dipToPx(GESTURE_STEP_VOLUME, getActivity());
        // 设置关闭频道所需要的移动像素
        mTouch_Close_PX = ScreenUtils.dipToPx(GESTURE_STEP_CLOSE, getActivity());

        // 设置屏幕宽度
        mScreenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        ViewConfiguration configuration = ViewConfiguration.get(getActivity());
        mFlingSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocit = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocit = configuration.getScaledMaximumFlingVelocity();

        // The buffering indicator is optional in the layout and starts hidden; onPlayerEvent shows
        // and hides it.
        mVideoBufferingPBar = (ProgressBar) mRootView.findViewById(R.id.video_buffering_progress_bar);
        if (mVideoBufferingPBar != null) {
            mVideoBufferingPBar.setVisibility(View.GONE);
        }
        // 设置触摸监听器
        mSurface.setOnTouchListener(new VideoTouchListener(this));
    }

    /**
     * The video container is sized for portrait right away, giving it a 4:3 height before any
     * video size is known.
     */
    private void initCrtlView(View rootView) {
        barrageView = (BarrageView) rootView.findViewById(R.id.comment_barrage_view);
        barrageView.reset();
        btnPlayPause = (ImageView) rootView.findViewById(R.id.btn_video_pause);
        totalTime = (TextView) rootView.findViewById(R.id.total_time);
        seekBar = (SeekBar) rootView.findViewById(R.id.video_seek);
        btnFullScreen = (ImageView) rootView.findViewById(R.id.full_screen_btn);
        btnTanmu = (ImageView) rootView.findViewById(R.id.video_tanmu_btn);
        videoCtrl = rootView.findViewById(R.id.video_ctrl_layout);

        vlcVideoContainer = (RelativeLayout) getActivity().findViewById(R.id.vlc_video_contanier);
        vlcVideoContainer.setLayoutParams(getProtraitLayoutParam());

        mBack = rootView.findViewById(R.id.titlebar_back_btn);
        mBack.setOnClickListener(new FullScreenClickListener(this));
    }

    /**
     * Posts with a 10 ms delay, so the start runs on the background looper after the current
     * callback returns. It does nothing when onCreate has not created the handler.
     */
    final void startPlayVideo() {
        if (mBackGroundHandler != null) {
            mBackGroundHandler.sendEmptyMessageDelayed(START_PLAY_VIDEO, 10);
        }
    }

    /**
     * With media already queued the player resumes; with an empty list the current mFilePath is
     * added and played. Both paths need a network and mark the shared player as in use, which
     * releasePlayer undoes.
     */
    final void play() {
        if (CollectionUtils.isEmpty(mFilePath) || mLibvlc == null) {
            return;
        }
        // Nothing is played when onCreate left mLibvlc null.
        MediaList medileList = mLibvlc.getMediaList();
        if (medileList.size() > 0) {
            if (isNetworkAvailable()) {
                resumeVideo();
                LibVLC.setLibVLCUsing(true);
            }
        } else {
            if (isNetworkAvailable()) {
                addAndPalyMedia(medileList);
                LibVLC.setLibVLCUsing(true);
            }
        }
    }

    /**
     * Unlike changeSong, this clears the list before stopping and never calls play, so the new
     * path plays only on the next play() call. The overlay map is queried again even when the path
     * is empty.
     */
    public void changeSongList(String path) {
        mFilePath = path;
        if (CollectionUtils.isEmpty(mFilePath) || mLibvlc == null) {
            Logger2.error(this, "rsmith, changesong url is empty");
        } else {
           mLibvlc.getMediaList().clear();
            /*连续播放时如果上一首的视频还没播放完的情况下，要先停止播放在播放下一首*/
            if (mLibvlc.isPlaying()) {
                mLibvlc.stop();
            }
            mLibvlc.setMediaList();
        }
        getShenquTanmu();
    }

    /**
     * Same as changeSong(uri, true): the new media starts playing at once.
     */
    public void changeSong(String uri) {
        changeSong(uri , true);
    }
    /**
     * Converts milliseconds to whole seconds by integer division, for example 61500 ms gives 61,
     * and returns -1 when there is no player.
     */
    public int getCurrentTime()
    {
        int time = -1;
        if(mLibvlc != null)
            time = (int)(mLibvlc.getTime()/1000);
        return time;
    }
    /**
     * Stop, then clear, then play: after the clear, play() finds an empty list and so builds a new
     * Media from the new mFilePath instead of resuming the old one.
     */
    public void changeSong(String uri , boolean isPalyVideo) {
        mFilePath = uri;
        if (CollectionUtils.isEmpty(mFilePath) || mLibvlc == null) {
            Logger2.error(this, "jdoe, changesong url is empty");
        } else {
            /*连续播放时如果上一首的视频还没播放完的情况下，要先停止播放在播放下一首*/
            if (mLibvlc.isPlaying()) {
                mLibvlc.stop();
            }
            mLibvlc.getMediaList().clear();
            mLibvlc.setMediaList();
            if(isPalyVideo)
                play();
        }
        getShenquTanmu();
    }

    /**
     * Seeks only after play() and only when a position was saved. For example, a saved 42000
     * becomes setTime(42000) and is reset to 0, so a later resume starts without seeking.
     */
    private void resumeVideo() {
        if (mLibvlc != null && !mLibvlc.isPlaying()) {
            mLibvlc.play();
            if (lastPlayTime > 0) {
                mLibvlc.setTime(lastPlayTime);
                lastPlayTime = 0;
            }
        }

    }

    /**
     * Does not set FLAG_PAUSE itself; the flag follows from the event the player reports
     * afterwards in onPlayerEvent.
     */
    final void pauseVideo() {
        if (mLibvlc != null && mLibvlc.isPlaying()) {
            mLibvlc.eventVideoPlayerActivityCreated(false);
            mLibvlc.pause();
        }
    }

    /**
     * Reads the position before stop(), so resumeVideo and clickToPlay can return to it. Also
     * resets the static oldTime shared by every instance.
     */
    private void stopVideo() {
        if (mLibvlc != null) {
            lastPlayTime = mLibvlc.getTime();
            mLibvlc.eventVideoPlayerActivityCreated(false);
            mLibvlc.stop();
        }
        oldTime = 0;
    }

    /**
     * Appends without clearing, then plays the last index, which is 0 when the list was empty.
     */
    private void addAndPalyMedia(final MediaList list) {
        list.add(new Media(mLibvlc, LibVLC.PathToURI(mFilePath)), false);
        mLibvlc.playIndex(list.size() - 1);

    }

    public void releasePlayer() {
        releasePlayer(true);
    }

    /**
     * With setUsingToFalse false the player keeps playing and keeps its media list, but events are
     * still unregistered and the shared lock is still released. notifyAll wakes any thread waiting
     * on the LibVLC lock to check the in-use flag again.
     */
    public void releasePlayer(boolean setUsingToFalse) {
        if (mEventHandler != null) {
            mEventHandler.removeCallbacksAndMessages(null);
            EventHandler.getInstance().removeHandler(mEventHandler);
        }
        if (mLibvlc != null && setUsingToFalse) {
            mLibvlc.stop();

            mLibvlc.getMediaList().clear();
            mLibvlc.eventVideoPlayerActivityCreated(false);
        }

        if (mSurfaceHolder != null) {
            mSurfaceHolder.setKeepScreenOn(false);
        }

        if (LibVLC.getLibVLCLock() != null) {
            synchronized (LibVLC.getLibVLCLock()) {
                LibVLC.setLibVLCUsing(false);
                LibVLC.getLibVLCLock().notifyAll();
            }
        }
    }

    /**
     * Creates the tracker on first use, so callers can add movements without a separate setup
     * step.
     */
    final void addVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * A recycled tracker must not be touched again; resetting the field to null lets
     * addVelocityTracker obtain a fresh one.
     */
    final void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Changes the container's own LayoutParams object to full screen width with a 4:3 height. For
     * example, a width of 1080 gives 1080 / 4 * 3 = 810.
     */
    final ViewGroup.LayoutParams getProtraitLayoutParam() {
        ViewGroup.LayoutParams lp = vlcVideoContainer.getLayoutParams();
        Point screenSize = ScreenUtils.getScreenSize(getActivity());
        int width = screenSize.x;
        lp.height = (int) (((float) width / 4) * 3);
        lp.width = width;
        return lp;
    }

    /**
     * Changes the same LayoutParams object to fill the parent in both directions.
     */
    private ViewGroup.LayoutParams getLandscapeLayoutParam() {
        ViewGroup.LayoutParams lp = vlcVideoContainer.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        return lp;
    }

    public void showNoNetWorkDialog() {
        getDialogManager().showOkDialog(getString(R.string.str_dialog_Plase_check_your_network_and_try_again),
                false, new ControlPanelListener(this));
    }

    /**
     * Saves the position and pauses before asking; PanelStateListener handles the answer.
     */
    private void showPlayDialog() {
        if (mLibvlc != null && mLibvlc.isPlaying()) {
            lastPlayTime = mLibvlc.getTime();
            mLibvlc.pause();
        }
        getDialogManager().showOkCancelDialog(getString(R.string.str_dialog_play_confirm), getString(R.string.str_dialog_ok), getString(R.string.str_dialog_cancel), false, new PanelStateListener(this));
    }

    /**
     * A size with zero width or height is ignored, leaving earlier values in place. Otherwise the
     * values are stored and the layout work is posted to mEventHandler. updateSrceenState also
     * calls this with the stored values to force a new layout pass.
     */
    @Override
    public void setSurfaceSize(int width, int height, int visible_width, int visible_height, int sar_num, int sar_den) {
        if (width * height == 0)
            return;
        mVideoHeight = height;
        mVideoWidth = width;
        mVideoVisibleHeight = visible_height;
        mVideoVisibleWidth = visible_width;
        mSarNum = sar_num;
        mSarDen = sar_den;
        Message msg = mEventHandler.obtainMessage(VIDEO_SIZE_CHANGED);
        mEventHandler.sendMessage(msg);
    }

    /**
     * Fits the video into the decor view according to mCurrentSize. Example with SURFACE_BEST_FIT:
     * a portrait 1080x1920 display and a 1280x720 video with square pixels give ar 1.777 and dar
     * 0.5625, so dh becomes (int)(1080 / 1.777) = 607.
     */
    final void changeSurfaceSize() {
        // get screen size
        int dw = getActivity().getWindow().getDecorView().getWidth();
        int dh = getActivity().getWindow().getDecorView().getHeight();
        final boolean isPortrait = getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // Swaps width and height when they disagree with the reported orientation, so dw is always
        // the width for the orientation being laid out.
        if (dw > dh && isPortrait || dw < dh && !isPortrait) {
            int d = dw;
            dw = dh;
            dh = d;
        }

        // Nothing is laid out before the decor view has been measured or a video size has been
        // reported.
        if (dw * dh == 0 || mVideoWidth * mVideoHeight == 0) {
            return;
        }

        // calculate aspect ratio
        double ar, vw;
        // A sample aspect ratio other than 1 stretches the stored width, for example 720 wide at
        // 4:3 gives vw = 960 for the ratio.
        double density = (double) mSarNum / mSarDen;
        if (density == 1.0) {
            /* No indication about the density, assuming 1:1 */
            vw = mVideoWidth;
            ar = (double) mVideoWidth / (double) mVideoHeight;
        } else {
            /* Use the specified aspect ratio */
            vw = mVideoWidth * density;
            ar = vw / mVideoHeight;
        }

        // calculate display aspect ratio
        double dar = (double) dw / (double) dh;

        switch (mCurrentSize) {
            case SURFACE_BEST_FIT:
                if (dar < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                break;
            case SURFACE_FIT_HORIZONTAL:
                dh = (int) (dw / ar);
                break;
            case SURFACE_FIT_VERTICAL:
                dw = (int) (dh * ar);
                break;
            case SURFACE_FILL:
                break;
            case SURFACE_16_9:
                ar = 16.0 / 9.0;
                if (dar < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                break;
            case SURFACE_4_3:
                ar = 4.0 / 3.0;
                if (dar < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                break;
            case SURFACE_ORIGINAL:
                dh = mVideoHeight;
                dw = (int) vw;
                break;
        }

        // force surface buffer size
        mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);

        // set display size
        ViewGroup.LayoutParams lp = mSurface.getLayoutParams();
        // Scales by full size over visible size, so the padding outside the visible area lands
        // beyond the view. With 736 decoded rows, 720 visible rows and dh 607, the height becomes
        // 607 * 736 / 720 = 620.
        lp.width = dw * mVideoWidth / mVideoVisibleWidth;
        lp.height = dh * mVideoHeight / mVideoVisibleHeight;
        mSurface.setLayoutParams(lp);

        mSurface.invalidate();
    }

    /**
     * Only sets mShareBtnClick, which onPause, onStop and onResume read.
     */
    public void setShare(boolean share) {
        mShareBtnClick = true;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The bar's maximum is the media length in milliseconds (see updateInfo), so progress is a
     * time in ms. Dragging to the end targets 2 ms earlier, for example a maximum of 180000 gives
     * setTime(179998).
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mLibvlc != null && fromUser) {
            int length = progress;
            if (progress == seekBar.getMax()) {
                length = progress - 2;
            }
            mLibvlc.setTime(length);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onClick(View v) {
        // The overlay button flips mTanmuSwitch, the view's enabled state and the icon together,
        // then reports a statistics event.
        if (v == btnTanmu) {
            if (mTanmuSwitch) {
                mTanmuSwitch = false;
                mBarrageView.setBarrageEnabled(false);
                btnTanmu.setImageDrawable(getResources().getDrawable(R.drawable.btn_video_danmu_off_selector));
            } else {
                mTanmuSwitch = true;
                mBarrageView.setBarrageEnabled(true);
                btnTanmu.setImageDrawable(getResources().getDrawable(R.drawable.btn_video_danmu_on_selector));
            }
            CoreManager.getCore(HiidoStatisticApi.class).reportEventValue(CoreManager.getCore(IAuthCore.class).getUserId(), "ShenQuPlayPage", "BarrageClick");
        } else if (v == btnFullScreen) {
            // The icon and the listener change before the layout does; landscape() and portrait()
            // then drive update().
            if (isPortrait) {
                btnFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.btn_video_out_screen_selector));
                if (mFullScrennClickListener != null) {
                    mFullScrennClickListener.onConfirm();
                }

                landscape();

            } else {
                btnFullScreen.setImageDrawable(getResources().getDrawable(R.drawable.btn_video_full_selector));
                if (mFullScrennClickListener != null) {
                    mFullScrennClickListener.onCancel();
                }

                portrait();
            }
        } else if (v == btnPlayPause) {
            if (mLibvlc != null) {
                if (mLibvlc.isPlaying()) {
                    mLibvlc.pause();
                    mStateFlag |= FLAG_PAUSE;
                } else {
                    if (isNetworkAvailable()) {
                        clickToPlay();
                    } else {
                        Toast.makeText(getActivity(), R.string.str_net_disconnect, Toast.LENGTH_LONG).show();
                    }
                }
            }
            update();
        } else if (v == mSurface) {
            mStateFlag |= FLAG_HANDLE_CTRL;
            update();
        }
    }

    /**
     * After the end has been reached, play starts again from index 0 instead of resuming, and the
     * saved position is not applied.
     */
    public void clickToPlay() {
        if (mLibvlc == null) {
            return;
        }
        if ((mStateFlag & FLAG_REACH_END) == FLAG_REACH_END) {
            mLibvlc.playIndex(0);
        } else {
            mLibvlc.play();
            if (lastPlayTime > 0) {
                mLibvlc.setTime(lastPlayTime);
                lastPlayTime = 0;
            }
        }
        safelyUnflag(FLAG_PAUSE);
    }

    /**
     * Unlike the button path in onClick, this does not call update(), so the button image changes
     * only on the next update.
     */
    public void clickToPause() {
        if (mLibvlc != null && mLibvlc.isPlaying()) {
            mLibvlc.pause();
            mStateFlag |= FLAG_PAUSE;
        }
    }

    /**
     * Shows or hides the control bar. Each time it is shown, the pending hide is removed and a new
     * one is posted, so the bar stays up DEFAULT_HIDE_TIME ms after the last show.
     */
    private void handleHideVideoCtrl() {
        if (videoCtrl.getVisibility() == View.VISIBLE) {
            mEventHandler.removeCallbacks(hideVideoCtrlRunnable);
            videoCtrl.setVisibility(View.GONE);
        } else {
            videoCtrl.setVisibility(View.VISIBLE);
            mEventHandler.removeCallbacks(hideVideoCtrlRunnable);
            mEventHandler.postDelayed(hideVideoCtrlRunnable, DEFAULT_HIDE_TIME);
        }
    }

    /**
     * Removing before posting keeps at most one progressUpdateRunnable queued while FLAG_REF_PRO
     * is set.
     */
    private void switchProgressUpdate() {
        if ((mStateFlag & FLAG_REF_PRO) == FLAG_REF_PRO) {
            mEventHandler.removeCallbacks(progressUpdateRunnable);
            mEventHandler.post(progressUpdateRunnable);
        } else {
            mEventHandler.removeCallbacks(progressUpdateRunnable);
        }
    }

    /**
     * Does nothing until onCreateView has set mSurface. The steps read and clear bits of
     * mStateFlag in a fixed order, and updateInfo may toggle the control bar before
     * updateVideoCtrlState does.
     */
    private synchronized void update() {
        if (mSurface != null) {
            updateSrceenState();
            updateInfo();
            updatePlayButtonState();
            updateVideoCtrlState();
            updateProgressState();
        }
    }

    /**
     * Entering full screen takes two passes. While the device is still portrait, only landscape is
     * requested; the resulting onConfigurationChanged calls landscape() again, and that second
     * pass finds landscape and applies the full-screen window flag and the container layout.
     */
    private void updateSrceenState() {
        if ((mStateFlag & FLAG_FULLSCREEN) == FLAG_FULLSCREEN) {
            // request landscape first; once in landscape, switch the player to fullscreen
            OrientationHelper helper = mScreenHelper;
            if (helper.fragment.getActivity() != null) {
                if (helper.fragment.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    helper.fragment.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    // Set on every pass that finds the device already in landscape, even when the
                    // layout has been switched before.
                    helper.fragment.ignoreOrentation = true;
                    if (helper.fragment.isPortrait) {
                        helper.fragment.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        try {
                            helper.fragment.vlcVideoContainer.setLayoutParams(helper.fragment.getLandscapeLayoutParam());
                            // Feeds the stored video size back in so changeSurfaceSize recomputes
                            // for the new container. With no size reported yet, setSurfaceSize
                            // returns early.
                            helper.fragment.setSurfaceSize(helper.fragment.mVideoWidth, helper.fragment.mVideoHeight,
                                    helper.fragment.mVideoVisibleWidth, helper.fragment.mVideoVisibleHeight,
                                    helper.fragment.mSarNum, helper.fragment.mSarDen);
                            helper.fragment.isPortrait = false;
                        } catch (Exception e) {
                            Logger2.logException(helper, e);
                        }
                    }
                }
            }
        } else {
            mScreenHelper.toggleOrientation();
        }
    }

    private void updateBarrageStatus(int flag) {
    }

    /**
     * True when the applied layout matches the orientation the configuration reports.
     */
    private boolean shouldRorate() {
        return isPortrait == (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void landscape() {
        mStateFlag |= FLAG_FULLSCREEN;
        update();
    }

    /**
     * Clearing the flag sends update() to toggleOrientation on the helper instead of the landscape
     * path.
     */
    public void portrait() {
        safelyUnflag(FLAG_FULLSCREEN);
        update();
    }

    /**
     * Three quarters of the screen width, for example 1080 gives 810. Widths of 100 or less fall
     * back to the dimension resource.
     */
    private int calculateVideoHeight() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int defaultVideoHeight = getResources().getDimensionPixelOffset(R.dimen.live_default_video_height);
        int maxVideoHeight = screenWidth > 100 ? (int) (screenWidth * 0.75f) : defaultVideoHeight;
        return maxVideoHeight;
    }

    /**
     * After the end has been reached, the bar goes back to 0 and the text shows zero over the
     * length in seconds. The progress runnable is then started or stopped according to
     * FLAG_REF_PRO.
     */
    private void updateProgressState() {
        if (((mStateFlag & FLAG_REACH_END) == FLAG_REACH_END) && mLibvlc != null) {
            seekBar.setProgress(0);
            String timeString = TimeFormatter.formatDuration(0)+"/"+TimeFormatter.formatDuration((int) mLibvlc.getLength() / 1000);
            totalTime.setText(timeString);
            changeTextColor();
        }
        switchProgressUpdate();
    }

    /**
     * The flag is cleared before the toggle, so one tap toggles the controls exactly once.
     */
    private void updateVideoCtrlState() {
        if ((mStateFlag & FLAG_HANDLE_CTRL) == FLAG_HANDLE_CTRL) {
            safelyUnflag(FLAG_HANDLE_CTRL);
            handleHideVideoCtrl();
        }
    }

    /**
     * The image is chosen from FLAG_PAUSE alone, not by asking the player.
     */
    private void updatePlayButtonState() {
        if ((mStateFlag & FLAG_PAUSE) == FLAG_PAUSE) {
            btnPlayPause.setImageResource(R.drawable.ic_shenqu_pause_selector);
        } else {
            btnPlayPause.setImageResource(R.drawable.ic_shenqu_play_selector);
        }
    }

    /**
     * Runs once per FLAG_GET_INFO. The bar works in milliseconds while the text uses whole
     * seconds; for example, a length of 185000 and a time of 5000 format 5 and 185. It then
     * toggles the control bar.
     */
    private void updateInfo() {
        if ((mStateFlag & FLAG_GET_INFO) == FLAG_GET_INFO) {
            mStateFlag &= (~FLAG_GET_INFO);
            if (mLibvlc != null) {
                int total = (int) mLibvlc.getLength();
                int cur = (int) mLibvlc.getTime();
                seekBar.setMax(total);
                seekBar.setProgress((int) cur);
                String timeString = TimeFormatter.formatDuration(cur/1000)+"/"+TimeFormatter.formatDuration(total/1000);
                totalTime.setText(timeString);
                changeTextColor();
                handleHideVideoCtrl();
            }
        }
    }

    /**
     * Clears only when every bit of flag is set, so a mask of several bits is left unchanged
     * unless all of them are on.
     */
    final void safelyUnflag(int flag) {
        if ((mStateFlag & flag) == flag) {
            mStateFlag &= (~flag);
        }
    }

    /**
     * The error background is drawn on the visible region. Nothing is drawn when lockCanvas
     * returns null.
     */
    private void drawBmpToSurface() {
        Rect rect = new Rect(0, 0, mVideoVisibleWidth, mVideoVisibleHeight);
        Canvas canvas = mSurfaceHolder.lockCanvas(rect);
        if (canvas == null) {
            return;
        }
        // unlockCanvasAndPost is in the finally block, so the locked canvas is posted back even
        // when decoding or drawing throws.
        try {
            canvas.drawBitmap(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.video_err_bg), null, rect, null);
        } catch (Exception e) {
            Logger2.error(this, e.toString());
        } finally {
            mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * A null bundle is ignored. Every other code changes flags or views first and then always ends
     * in update(), which turns the flags into screen changes.
     */
    public void onPlayerEvent(Bundle evt) {
        if (evt == null) {
            return;
        }
        switch (evt.getInt("event")) {
            case 3:
                if (mLibvlc != null && mLibvlc.getVideoTracksCount() <= 0) {
                    Logger2.warn(this, "No video track, open in audio mode");
                }
                break;
            // The indicator shows while the event's float value is below 99 and hides otherwise.
            case 259:
                if (mVideoBufferingPBar != null && evt.getFloat("data") < 99) {
                    mVideoBufferingPBar.setVisibility(View.VISIBLE);
                } else {
                    mVideoBufferingPBar.setVisibility(View.GONE);
                }
                break;
            // This code starts the info refresh and the progress refresh and clears the pause and
            // end flags.
            case 260:
                mStateFlag |= FLAG_GET_INFO;
                mStateFlag |= FLAG_REF_PRO;
                safelyUnflag(FLAG_PAUSE);
                safelyUnflag(FLAG_REACH_END);
                break;
            case 261:
                mStateFlag |= FLAG_PAUSE;
                safelyUnflag(FLAG_REF_PRO);
                break;
            case 262:
                mStateFlag |= FLAG_PAUSE;
                safelyUnflag(FLAG_REF_PRO);
                if (mVideoBufferingPBar != null) {
                    mVideoBufferingPBar.setVisibility(View.GONE);
                }
                break;
            // With at least 1000 ms of media left, the event is handled as a failure: toast, stop
            // with the position saved, and the error image. Otherwise it counts as reaching the
            // end, and full screen is left only when the activity does not start the next item.
            case 265:
                if (mVideoBufferingPBar != null) {
                    mVideoBufferingPBar.setVisibility(View.GONE);
                }
                if (mLibvlc != null && mLibvlc.getLength() - mLibvlc.getTime() >= 1000) {
                    checkNetToast();
                    stopVideo();
                    drawBmpToSurface();
                } else {
                    mStateFlag |= FLAG_PAUSE;
                    safelyUnflag(FLAG_REF_PRO);
                    mStateFlag |= FLAG_REACH_END;
                    if (!getActivity(ShenquDisplayActivity.class).autoPlayNext() && !isPortrait) {
                        portrait();
                    }
                }
                break;
            case 12288:
                Logger2.info(this, "HardwareAccelerationError");
                handleHardwareAccelerationError();
                break;
            default:
                break;
        }
        update();
    }

    private void switchToAudioMode() {

    }

    /**
     * Sends code 12288 through the shared EventHandler, so the error is handled in onPlayerEvent
     * like any player event.
     */
    public void eventHardwareAccelerationError() {
        EventHandler em = EventHandler.getInstance();
        em.callback(12288, new Bundle());
    }

    /**
     * Stops first, saving the position, and asks the user only while the activity is not
     * finishing; ErrorDialogListener handles the answer.
     */
    @SuppressWarnings("deprecation")
    private void handleHardwareAccelerationError() {
        stopVideo();
        if (!getActivity().isFinishing()) {
            getDialogManager().showOkCancelDialog(getString(R.string.str_dialog_hardware_accleration_error),
                    getString(R.string.str_dialog_ok), getString(R.string.str_dialog_cancel), false, new ErrorDialogListener(this));
        }
    }

    /**
     * Paired with removeInteractive, which onPause calls, so the controls react only while the
     * fragment is resumed.
     */
    private void addInteractive() {
        seekBar.setOnSeekBarChangeListener(this);
        btnPlayPause.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        btnTanmu.setOnClickListener(this);
        mSurface.setOnClickListener(this);
    }

    private void removeInteractive() {
        seekBar.setOnSeekBarChangeListener(null);
        btnPlayPause.setOnClickListener(null);
        btnFullScreen.setOnClickListener(null);
        btnTanmu.setOnClickListener(null);
        mSurface.setOnClickListener(null);
    }

    /**
     * Only a result of 0 with a non-null map replaces the data; any other reply keeps the previous
     * map, including one left from earlier media.
     */
    @Override
    public void onQueryShenquTanmu(int result, Map<Integer, List<ShenquTanmuInfo>> tanmuInfo) {
        Logger2.debug(this, "onQueryShenquTanmu result=" + result);

        if (result == 0 && tanmuInfo != null) {
            mShenquTanmuInfo = tanmuInfo;
        }
    }

    /**
     * The id comes from the host activity, which must be a ShenquDisplayActivity.
     */
    private void getShenquTanmu() {
        long shenquId = getActivity(ShenquDisplayActivity.class).getShenquId();
        CoreManager2.getCore(IShenquCore.class).reqQueryShenquTanmu(shenquId);
    }

    /**
     * Static, so one value is shared by every instance of this fragment; stopVideo resets it to 0.
     */
    static int oldTime = -1;
    /**
     * Needs a non-empty map, overlays switched on and the player playing. With int values,
     * mCurrentTime - 1 < key < mCurrentTime + 1 holds only for key == mCurrentTime, so time 12
     * matches key 12 only.
     */
    final void handlerShenquTanmu(int mCurrentTime) {
        if (mShenquTanmuInfo != null && !mShenquTanmuInfo.isEmpty() && mTanmuSwitch && mLibvlc != null && mLibvlc.isPlaying()) {
            Set<Integer> keys = mShenquTanmuInfo.keySet();
            Iterator<Integer> it = keys.iterator();
            if (it == null) {
                return;
            }
            while (it.hasNext()) {
                int key = it.next();
                if (mCurrentTime-1 < key &&  key < mCurrentTime + 1) {
                    Logger2.debug(this, "ShenquTanmu time=" + key);

                    List<ShenquTanmuInfo> tanmuList = mShenquTanmuInfo.get(key);
                    if (tanmuList != null) {
                        for (int i = 0; i < tanmuList.size(); i++) {
                            ShenquTanmuInfo tanmu = tanmuList.get(i);
                            Logger2.debug(this, "ShenquTanmu:" + key + " duration=" + tanmu.duration + " content=" + tanmu.content);
                            if (mBarrageView != null) {
                                // The entry's duration is multiplied by 1000 before it is passed
                                // to the barrage view.
                                mBarrageView.addBarrage(tanmu.content, tanmu.duration * 1000);
                            }
                            // The break comes after the add, so indexes 0 through 16 are added, up
                            // to 17 entries per time key.
                            if (i > 15) {
                                // limit the number of barrages shown at once
                                break;
                            }
                        }
                    }
                    // only the first matching time is shown
                    return;
                }
            }
        }
    }

    /**
     * The length is passed on unchanged, and nothing is added while overlays are switched off or
     * the view is missing.
     */
    public void handlerUserComment(String content, int timeLeng) {
        if (content != null && mTanmuSwitch && mBarrageView!=null) {
            mBarrageView.addTruncatedBarrage(content,timeLeng);
        }
    }

    /**
     * Created at field initialization with this fragment. The hide and progress runnables are
     * posted only on mEventHandler.
     */
    private final SurfaceHolder.Callback mSurfaceCallback = new VlcSurfaceCallback(this);
    private Runnable hideVideoCtrlRunnable = new HideControlsRunnable(this);
    private Runnable progressUpdateRunnable = new ProgressUpdater(this);

    /**
     * Colors the text before the first '/' with one color and the text from the '/' to the end
     * with another. For a text such as "0:05/3:05", mLen is 4, the first span covers "0:05" and
     * the second covers "/3:05".
     */
    final void changeTextColor() {
        String timeString = totalTime.getText().toString();
        SpannableString spanableInfo = new SpannableString(timeString);
        int mLen = timeString.indexOf('/');
        if (mLen != 0) {
            Object mColorAge = new ForegroundColorSpan(getResources().getColor(R.color.CF7691E));
            spanableInfo.setSpan(mColorAge, 0, mLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Object mColorSex = new ForegroundColorSpan(getResources().getColor(R.color.CFFFFFF));
        spanableInfo.setSpan(mColorSex, mLen, timeString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalTime.setText(spanableInfo);
    }

    /**
     * Replaces any earlier listener; null turns off the full-screen callbacks.
     */
    public void setFullScrennClickListener(ActionCallback l) {
        this.mFullScrennClickListener = l;
    }
}
