/*
 * State is shared between the two directions: the six handler fields and the channel index. Each
 * on* method reads them when its callback arrives, so setHandler and setChannelIndex should run
 * before the session starts reporting. Until then, reports are dropped or carry index 0.
 * setMediaSDKPara has to come before initMediaSDK, because the library path is read only there.
 * The job* methods hand back the native result code unchanged.
 */
package com.duowan.mobile.media;

import android.content.Context;

import java.util.List;

/**
 * Java side of the native media library (loaded by YYMediaService): the job* calls go straight to
 * native code, and the native side reports back through the private on* methods, which pass the
 * channel's connector index to the handlers set by setHandler.
 */
public class MediaSDK {

    public interface IOnPubText {
        void onPubText(int index, int from, int to, int color, int size, byte[] buffer);
    }

    public interface IOnPlayerChange {
        void onStart(int index, int playerId);

        void onStop(int index, int playerId);
    }

    public interface IOnConnectEvent {
        void onChange(int index, int mediaConnectionStatusId, int mediaStatus, int param);
    }

    public interface IOnVideoStreamNotify {
        void onVideoStreamNotify(int index, int event, long[] streamId, int count, long groupId);
    }

    public interface IOnVideoUploadConnectNotify {
        void onNotify(int index, int appid, int flag, int flag1);
    }

    public interface IOnSendProtoBufNotify {
        void onWriteProtoGetSessionVideoInfo(int index, int appid);
    }

    public interface IOnReportStat {
        void onResult(int index, MediaStatsItem item);
    }

    private final Context mContext;
    private String mLibPath = null;
    /**
     * Volatile so that a value set on one thread is seen by callbacks that native code runs on
     * another. It starts at 0, so any report before setChannelIndex is tagged 0.
     */
    private volatile int mChannelIndex = 0;

    private IOnPubText mPubTextHandler = null;
    private IOnPlayerChange mPlayerChangeHandler = null;
    private IOnConnectEvent mConnectEventHandler = null;
    private IOnVideoStreamNotify mVideoStreamHandler = null;
    private IOnVideoUploadConnectNotify mVideoUploadHandler = null;
    private IOnSendProtoBufNotify mSendProtoBufHandler = null;

    /**
     * The service is kept only as the Context that initMediaSDK passes to native code.
     */
    public MediaSDK(YYMediaService service) {
        mContext = service;
    }

    /**
     * The directory the native libraries are loaded from; read by initMediaSDK.
     */
    public void setMediaSDKPara(String libPath) {
        // Only stored here; a call made after initMediaSDK has no effect unless initMediaSDK runs
        // again.
        mLibPath = libPath;
    }

    public int initMediaSDK() {
        // A path that was never set reaches native code as null, not as an empty array. getBytes
        // uses the platform default charset.
        return InitMediaSDK(mContext, mLibPath == null ? null : mLibPath.getBytes());
    }

    /**
     * All six handlers are replaced together, so a caller changing one must pass the others again.
     * A null argument makes its reports be dropped.
     */
    public void setHandler(IOnPubText pubText, IOnPlayerChange playerChange, IOnConnectEvent connectEvent,
            IOnVideoStreamNotify videoStream, IOnVideoUploadConnectNotify videoUpload,
            IOnSendProtoBufNotify sendProtoBuf) {
        mPubTextHandler = pubText;
        mPlayerChangeHandler = playerChange;
        mConnectEventHandler = connectEvent;
        mVideoStreamHandler = videoStream;
        mVideoUploadHandler = videoUpload;
        mSendProtoBufHandler = sendProtoBuf;
    }

    /**
     * The connector index of the channel client; every report is tagged with it.
     */
    public void setChannelIndex(int index) {
        mChannelIndex = index;
    }

    public int getChannelIndex() {
        return mChannelIndex;
    }

    // Called from native code.
    private void onPubText(int from, int to, int color, int size, byte[] text) {
        // Every on* callback has this shape: a null handler discards the event, and the native
        // arguments are passed on unchanged with the channel index put in front.
        if (mPubTextHandler != null)
            mPubTextHandler.onPubText(mChannelIndex, from, to, color, size, text);
    }

    private void onPlayerStart(int playerId) {
        // Start and stop share one handler, so a null playerChange drops both kinds of report.
        if (mPlayerChangeHandler != null)
            mPlayerChangeHandler.onStart(mChannelIndex, playerId);
    }

    private void onPlayerStop(int playerId) {
        if (mPlayerChangeHandler != null)
            mPlayerChangeHandler.onStop(mChannelIndex, playerId);
    }

    private void onConnectEvent(int statusId, int mediaStatus, int param) {
        if (mConnectEventHandler != null)
            mConnectEventHandler.onChange(mChannelIndex, statusId, mediaStatus, param);
    }

    /**
     * The handler receives the same streamId array. Count is not checked against its length here.
     */
    private void onVideoStreamNotify(int event, long[] streamId, int count, long groupId) {
        if (mVideoStreamHandler != null)
            mVideoStreamHandler.onVideoStreamNotify(mChannelIndex, event, streamId, count, groupId);
    }

    private void onVideoUploadNotify(int appid, int flag, int flag1) {
        if (mVideoUploadHandler != null)
            mVideoUploadHandler.onNotify(mChannelIndex, appid, flag, flag1);
    }

    private void onGetSessionVideoInfo(int appid) {
        if (mSendProtoBufHandler != null)
            mSendProtoBufHandler.onWriteProtoGetSessionVideoInfo(mChannelIndex, appid);
    }

    /**
     * Private: it is reached only through initMediaSDK, which supplies the stored context and
     * path.
     */
    private native int InitMediaSDK(Context context, byte[] libPath);

    public native int switchBetweenForgroundBackground(boolean toBackground);

    public native int jobAvRecorderInit();

    public native int jobAvRecorderDeinit();

    /**
     * Returns the native result code; -960 means the recording device could not be opened.
     */
    public native int jobAvRecorderStart(boolean video, int eventId);

    public native int jobAvRecorderStop(boolean video);

    public native int jobAvRecorderOpenPrev();

    public native int jobAvRecorderClosePrev();

    public native int jobAvRecorderSetTorchMode(boolean on);

    public native int jobAvRecorderSwitchCamera(int camera);

    public native int jobSessionCreate(int uid, int sid, int subSid, byte[] cookie);

    public native int jobSessionRelease();

    public native int jobSessionSetActive(boolean active);

    public native int jobSessionSwitchSubSid(int subSid);

    public native int jobSessionRejectAudio(boolean enable);

    public native int jobSessionRejectText(boolean enable);

    public native int jobSessionSendSessionText(byte[] text, int color, int fontHeight);

    public native int jobSessionSendSessionText2(byte[] text, byte[] userData, int color, int fontHeight);

    public native int jobSessionSendSessionText3(byte[] text, int color, int fontHeight);

    public native int jobSessionStartAudioRec();

    public native int jobSessionStopAudioRec();

    public native int jobSessionStartVideoInput(int audioAppId, int videoAppId, int roomType, String programId);

    public native int jobSessionStopVideoInput(int audioAppId, int videoAppId);

    public native int jobSessionOpenVideoStream(long streamId, long videoGroupId);

    public native int jobSessionCloseVideoStream(long streamId, long videoGroupId);

    public native int jobSessionAddVideoView(long videoViewCtx);

    public native int jobSessionRemoveVideoView(long videoViewCtx);

    public native int jobSessionPauseVideo();

    public native int jobSessionResumeVideo();

    public native int jobSessionUpdateVideoGroupId(int videoGroupId);

    /**
     * servers holds IPInfo entries; count of them are used.
     */
    public native int jobSessionUpdateServerAddr(int appid, List<IPInfo> servers, int count, int timestamp, int poolSize);

    public native int jobSessionGetAvgRtt(int appid);
}
