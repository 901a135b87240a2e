/*
 * Per-connection front end to the media SDK: most public calls wrap their arguments in a Runnable
 * and post it to the supplied Handler, so SDK work runs in post order on that Handler's thread.
 * mWorkingMode picks the behaviour, with SDK calls made mainly in mode 303 and a few also in 304.
 * mIsRunning is set by connect and cleared by disconnect, and it gates the text, video and switch
 * calls at the moment they are called. Calls that carry an idx report completion through
 * OnSyncFuncCallHandler even when refused, and server-list tasks change mServerAddressList under
 * its lock before resending it.
 */
package com.duowan.mobile.media;

import android.os.Handler;

import com.duowan.mobile.utils.DebugLog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectionManager {
    /**
     * Identifies this manager in FatalHandler and OnSyncFuncCallHandler callbacks and in printLog
     * output.
     */
    public int mIndex;

    /**
     * Servers sent to the SDK by updateIPAddr; the server-list tasks synchronize on this object,
     * so it must be mutated in place rather than replaced, or their locking no longer covers the
     * same list.
     */
    List<IPInfo> mServerAddressList = null;
    /**
     * Fixed in the constructor; every task switches on it, and some tasks log values other than
     * 303 and 304 as unsupported while others skip them silently.
     */
    int mWorkingMode;
    /**
     * Last audio switch value; Pause copies it into mAudioStatusBeforePause and Resume writes the
     * saved value back.
     */
    boolean mAudioEnable = true;

    /**
     * Every asynchronous call posts here, so a null handler makes each posting method throw
     * NullPointerException.
     */
    private Handler mHandler = null;

    /**
     * Session identity copied in by PrepareTask; mTimestamp is also sent with every server-address
     * update, so updates before prepare runs send 0.
     */
    int mUid = 0;
    int mSid = 0;
    int mSubSid = 0;
    byte[] mCookie = null;
    int mTimestamp = 0;

    /**
     * Read on the caller's thread when a method is called, not when its posted task later runs.
     */
    private AtomicBoolean mIsRunning = new AtomicBoolean(false);

    YYMediaService mYYMediaService = null;
    FatalHandler mFatalHandler = null;

    /**
     * Passed as the second argument of jobAvRecorderStart and given to FatalHandler as the module
     * id by StartRecorder.
     */
    public static final int MIC_EVENT = 100;

    /**
     * Written by Pause and read by Resume; a Resume with no earlier Pause restores false.
     */
    boolean mAudioStatusBeforePause = false;

    private OnSyncFuncCallHandler mOnSyncFuncCallHandler = null;

    /**
     * Passed as the font-height argument of every public text send.
     */
    private final static int DEFAULT_FONT_HEIGHT = -16;
    private final static int DEFAULT_FONT_COLOR = 0x000000;

    public ConnectionManager(int idx, int mode, YYMediaService mediaService, Handler handler,
            FatalHandler fatalHandler) {
        // The list starts empty, so updateIPAddr sends zero servers until a list task adds some.
        mServerAddressList = new ArrayList<IPInfo>();
        mIndex = idx;
        mWorkingMode = mode;
        mYYMediaService = mediaService;
        mHandler = handler;
        mFatalHandler = fatalHandler;
    }

    public void prepare(int uid, int sid, int subSid, byte[] cookie, int timestamp,
            int videoGid) {
        // The session fields are only set once the handler runs PrepareTask, so only tasks posted
        // after this call see them.
        mHandler.post(new PrepareTask(this, uid, sid, subSid, cookie, timestamp));
    }

    public void start1on1Player() {
    }

    public void stop1on1Player() {
    }

    public void startChannelPlayer() {
    }

    public void stopChannelPlayer() {
        mHandler.post(new StopChannelPlayer(this));
    }

    public void startRecorder() {
        mHandler.post(new StartRecorder(this));
    }

    public void stopRecorder() {
        mHandler.post(new StopRecorder(this));
    }

    public void startCamera() {
        mHandler.post(new StartCamera(this));
    }

    public void switchCamera(int faceIndex) {
        mHandler.post(new SwitchCamera(this, faceIndex));
    }

    public void setTorchMode(boolean isOpen) {
        mHandler.post(new SetTorchMode(this, isOpen));
    }

    public void startVideoUpload(int audioAppId, int videoGid, int roomKind, String strache) {
        mHandler.post(new StartVideoUpload(this, audioAppId, videoGid, roomKind, strache));
    }

    public void stopCamera() {
        mHandler.post(new StopCamera(this));
    }

    public void stopVideoUpload(int audioAppId, int videoGid) {
        mHandler.post(new StopVideoUpload(this, audioAppId, videoGid));
    }

    public void connect() {
        // Set before posting so calls made right after connect pass their running check even
        // though Connect has not run yet.
        mIsRunning.set(true);
        mHandler.post(new Connect(this));
    }

    public void disconnect() {
        // Cleared before posting so calls after disconnect are refused, or reported finished at
        // once, even while Disconnect is still queued.
        mIsRunning.set(false);
        mHandler.post(new Disconnect(this));
    }

    public void switchFgBg(boolean toBackground) {
        mHandler.post(new SwitchFgBg(this, toBackground));
    }

    public void release() {
    }

    public void setSessionMediaMode(int mode) {
    }

    public void setChannelSampleRate(int sampleRate) {
    }

    public void setConnectorNumber(int number) {
    }

    public void resetSubSid(int subSid) {
        mHandler.post(new ResetSubSid(this, subSid));
    }

    public void pause() {
        mHandler.post(new Pause(this));
    }

    public void resume() {
        mHandler.post(new Resume(this));
    }

    public void sendPubText(final String str) {
        // The running check happens here on the caller's thread; once posted, the task still runs
        // even if disconnect is called before it executes.
        if (mIsRunning.get()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303:
                            try {
                                // Java's UTF-16 encoding writes big-endian bytes with a leading
                                // byte-order mark; if encoding fails the exception is only logged
                                // and nothing is sent.
                                mYYMediaService.getMediaSDKInstance().jobSessionSendSessionText(
                                        str.getBytes("utf16"), 0, DEFAULT_FONT_HEIGHT);
                            } catch (UnsupportedEncodingException e) {
                                DebugLog.error(this, e);
                            }
                            break;
                        default:
                    }
                }
            });
        }
    }

    public void sendPubText3(final String str) {
        if (mIsRunning.get()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303:
                            try {
                                mYYMediaService.getMediaSDKInstance().jobSessionSendSessionText3(
                                        str.getBytes("utf16"), 0, DEFAULT_FONT_HEIGHT);
                            } catch (UnsupportedEncodingException e) {
                                DebugLog.error(this, e);
                            }
                            break;
                        default:
                    }
                }
            });
        }
    }

    public void sendPubText2(final String str, final String userData) {
        if (mIsRunning.get()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303:
                            try {
                                // The text is encoded as UTF-16 and the user data as UTF-8; if
                                // either encoding fails, neither is sent.
                                mYYMediaService.getMediaSDKInstance().jobSessionSendSessionText2(
                                        str.getBytes("utf16"), userData.getBytes("utf8"), 0,
                                        DEFAULT_FONT_HEIGHT);
                            } catch (UnsupportedEncodingException e) {
                                DebugLog.error(this, e);
                            }
                            break;
                        default:
                    }
                }
            });
        }
    }

    public void startVideoPlayback(final long idx, final long streamId, final long videoGid) {
        // Every path calls reportFinish(idx) exactly once: at once when not running, otherwise
        // after the posted SDK call, even in modes that make no SDK call.
        if (!mIsRunning.get()) {
            reportFinish(idx);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303:
                            mYYMediaService.getMediaSDKInstance().jobSessionOpenVideoStream(
                                    streamId, videoGid);
                            break;
                        default:
                    }
                    // Placed after the switch so the finish report also fires for modes other than
                    // 303.
                    reportFinish(idx);
                }
            });
        }
    }

    public void stopVideoPlayback(final long idx, final long streamId, final long videoGid) {
        if (!mIsRunning.get()) {
            reportFinish(idx);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303:
                            mYYMediaService.getMediaSDKInstance().jobSessionCloseVideoStream(
                                    streamId, videoGid);
                            break;
                        default:
                    }
                    reportFinish(idx);
                }
            });
        }
    }

    /**
     * Same finish contract as startVideoPlayback; only mode 303 registers the view context with
     * the SDK.
     */
    public void AddVideoVidw(final long idx, final long videoViewCtx) {
        if (!mIsRunning.get()) {
            reportFinish(idx);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303: {
                            mYYMediaService.getMediaSDKInstance().jobSessionAddVideoView(
                                    videoViewCtx);
                        }
                            break;
                        default:
                    }
                    reportFinish(idx);
                }
            });
        }
    }

    public void releaseVideoDevice(final long idx, final long videoViewCtx) {
        if (!mIsRunning.get()) {
            reportFinish(idx);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303:
                            mYYMediaService.getMediaSDKInstance().jobSessionRemoveVideoView(
                                    videoViewCtx);
                            break;
                        default:
                    }
                    reportFinish(idx);
                }
            });
        }
    }

    public void pauseVideo(final long idx) {
        if (!mIsRunning.get()) {
            reportFinish(idx);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303:
                            mYYMediaService.getMediaSDKInstance().jobSessionPauseVideo();
                            break;
                        default:
                    }
                    reportFinish(idx);
                }
            });
        }
    }

    public void resumeVideo(final long idx) {
        if (!mIsRunning.get()) {
            reportFinish(idx);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (mWorkingMode) {
                        case 303:
                            mYYMediaService.getMediaSDKInstance().jobSessionResumeVideo();
                            break;
                        default:
                    }
                    reportFinish(idx);
                }
            });
        }
    }

    public void updateVideoGroupId(final int videoGroupId) {
        // Posted without a running check and without a finish report, unlike the idx-taking video
        // calls.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (mWorkingMode) {
                    case 303:
                        mYYMediaService.getMediaSDKInstance()
                                .jobSessionUpdateVideoGroupId(videoGroupId);
                        break;
                    default:
                }
            }
        });
    }

    public void setSyncCallHandler(OnSyncFuncCallHandler handler) {
        // A null handler turns finish reports off, since reportFinish checks for null on every
        // call.
        mOnSyncFuncCallHandler = handler;
    }

    private void gatherStatsData() {
    }

    public void startSendP2pPing3() {
        DebugLog.info(this, "StartSendP2pPing3 Do nothing");
    }

    public void stopSendP2pPing3() {
        DebugLog.info(this, "StopP2pPing3 do nothing");
    }

    /**
     * Runs directly on the caller's thread rather than through mHandler, so it can take effect
     * before tasks that are still queued.
     */
    public void switchPubText(boolean bEnable) {
        if (mIsRunning.get()) {
            switch (mWorkingMode) {
                case 303:
                    mYYMediaService.getMediaSDKInstance().jobSessionRejectText(bEnable);
                    break;
                default:
                    DebugLog.info(this, "Function switchPubText not supported in mode "
                            + mWorkingMode);
            }
        }
    }

    public void switchAudio(boolean enable) {
        if (mIsRunning.get()) {
            // mAudioEnable changes even in modes where no SDK call is made.
            mAudioEnable = enable;
            switch (mWorkingMode) {
                case 303:
                case 304:
                    mYYMediaService.getMediaSDKInstance().jobSessionRejectAudio(enable);
                    break;
                default:
                    DebugLog.info(this, "Function switchAudio not supported in mode " + mWorkingMode);
            }
        }
    }

    public void switchAudioAndPubText(boolean isVoOn, boolean bEnable) {
        if (mIsRunning.get()) {
            // Mode 304 applies only the audio flag; bEnable is not sent to the SDK in that mode.
            mAudioEnable = isVoOn;
            switch (mWorkingMode) {
                case 303:
                    mYYMediaService.getMediaSDKInstance().jobSessionRejectAudio(isVoOn);
                    mYYMediaService.getMediaSDKInstance().jobSessionRejectText(bEnable);
                    break;
                case 304:
                    mYYMediaService.getMediaSDKInstance().jobSessionRejectAudio(isVoOn);
                    break;
                default:
                    DebugLog.info(this, "Function switchAudioAndPubText not supported in mode "
                            + mWorkingMode);
            }
        }

    }

    public void stopVoice() {
        // Same check as switchAudio's own, so nothing changes when the manager is not running.
        if (mIsRunning.get()) {
            switchAudio(false);
        }
    }

    public void resetServerList(List<IPInfo> list) {
        // The list is read when the task runs, not now, so changes the caller makes to it before
        // then change what is applied.
        mHandler.post(new ResetServerList(this, list));
    }

    public void addServerList(List<IPInfo> list) {
        mHandler.post(new AddServerList(this, list));
    }

    public void addServer(IPInfo server) {
        mHandler.post(new AddServer(this, server));
    }

    public void removeServer(IPInfo server) {
        mHandler.post(new RemoveServer(this, server));
    }

    public void removeServerList(List<IPInfo> list) {
        mHandler.post(new RemoveServerList(this, list));
    }

    /**
     * Called by the server-list tasks while they hold the list's lock; mode 303 sends the whole
     * list with its size and mTimestamp, and mode 304 sends nothing.
     */
    final void updateIPAddr() {
        switch (mWorkingMode) {
            case 303:
                mYYMediaService.getMediaSDKInstance().jobSessionUpdateServerAddr(0,
                        mServerAddressList, mServerAddressList.size(), mTimestamp, 0);
                break;
            case 304:
            {
            }
                break;
            default:
                DebugLog.info(this, "WorkingMode " + mWorkingMode
                        + " doesn't support this network OP");
        }
    }

    /**
     * Passes mIndex with idx to the sync handler; does nothing if no handler is set.
     */
    final void reportFinish(long idx) {
        if (mOnSyncFuncCallHandler != null) {
            mOnSyncFuncCallHandler.onFinished(mIndex, idx);
        }
    }

    public void updateAppInfo(final long idx, final int appid, final List<IPInfo> list,
            final int poolSize) {
        if (!mIsRunning.get()) {
            reportFinish(idx);
        } else {
            // Here the finish report is sent by UpdateAppInfo after its SDK call, instead of at
            // once as in the refused case.
            mHandler.post((new UpdateAppInfo(this, appid, list, poolSize, idx)));
        }
    }

    public void sendMediaProto(int type, int flag) {
    }

    final void printLog(String str) {
        // Prefixes each message with '|', the index and the mode; for example, index 1 in mode 303
        // logs "|1 303 msg".
        DebugLog.info(this, "|" + mIndex + " " + mWorkingMode + " " + str);
    }

    /**
     * Receives the manager index, a module id (MIC_EVENT when called from StartRecorder) and the
     * SDK result code.
     */
    public interface FatalHandler {
        public void onFatal(int index, int moduleId, int errno);
    }

    /**
     * Called once for each idx-taking call, with mIndex and that call's idx.
     */
    public interface OnSyncFuncCallHandler {
        public void onFinished(int index, long idx);
    }
}
