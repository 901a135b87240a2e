/*
 * Wraps one native media session, identified by the long handle in context, and exposes it as
 * voice, video, camera and live-streaming controls. The constructor gets the handle from Create
 * and finalize hands it to Release, and every native call in between takes it as its first
 * argument. Most control methods forward their arguments unchanged and turn a native status of 0
 * into true. The handle* methods carry events the other way: each logs on the calling thread, then
 * posts a Runnable to callerThreadHandler that forwards the event to mChannelSessionCallback and,
 * for video link events, to mVideoLiveCallback. Live video needs videoLivePrepare first, which
 * creates the CameraClient, and videoLiveClose later, which releases it.
 */
package com.duowan.mobile.mediaproxy;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.yy.media.call.CameraEventListener;
import com.yy.media.call.MediaEventListener;
import com.duowan.mobile.media.IPInfo;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

        public class ChannelSession {

	AudioManager audiomanager;
	/**
	 * Every listener callback is posted here, and the same handler is given to each CameraClient,
	 * so listeners run on this handler's looper thread rather than the caller's.
	 */
	private Handler callerThreadHandler = null;
	/**
	 * The native handle from Create, with 0 when creation failed. finalize releases it and sets it
	 * back to 0.
	 */
	private long context = 0;
	/**
	 * True only after the last native Prepare returned 0. While it is true, prepare returns at
	 * once without calling native.
	 */
	private boolean isPrepared = false;
	/**
	 * Owned by this session: videoLivePrepare creates it, and a later videoLivePrepare or
	 * videoLiveClose releases it and sets it to null.
	 */
	private CameraClient camera = null;

	private List<IPInfo> audioServerList = new ArrayList<IPInfo>();
	private List<IPInfo> videoServerList = new ArrayList<IPInfo>();

	/**
	 * videoLivePrepare passes its videoQuality argument to native unchanged, so it sends these
	 * ints as they are.
	 */
	public static final int kVideoLiveQualityLow = 0;
	public static final int kVideoLiveQualityMedium = 1;
	public static final int kVideoLiveQualityHigh = 2;

	public static final int kServerListRenew = 0;
	public static final int kServerListAdd = 1;
	public static final int kServerListRemove = 2;

	/**
	 * switchCamera sends true only for kCameraTypeFront. Any other int, not just kCameraTypeRear,
	 * sends false.
	 */
	public static final int kCameraTypeFront = 0;
	public static final int kCameraTypeRear = 1;

	/**
	 * setCameraTouchMode sends true only for kCameraTorchModeTorchOn. Every other value sends
	 * false.
	 */
	public static final int kCameraTorchModeTorchOff = 0;
	public static final int kCameraTorchModeTorchOn = 1;

	/**
	 * A non-static inner class, so each instance needs an enclosing ChannelSession. Every field
	 * starts at zero.
	 */
	public class VideoSPSInfo{
		public int appId;
		public long streamId;
		public int fps;
		public int width;
		public int height;
		public VideoSPSInfo(){
			this.appId = 0;
			this.streamId = 0;
			this.fps = 0;
			this.width = 0;
			this.height = 0;
		}
	}

	/**
	 * A failed Create is only logged. The object is still built with a handle of 0, and later
	 * calls pass that 0 to native as is.
	 */
	public ChannelSession(final Handler callerThreadHandler) {
		this.callerThreadHandler = callerThreadHandler;
		context = Create();
		if (context == 0)
			Logger.error(this, "Channel session create failed");
	}

	/**
	 * Runs on the finalizer thread when the session is collected. Zeroing the handle afterwards
	 * keeps the field from holding a released value.
	 */
	@Override
	public void finalize() throws Throwable {
		Release(context);
		context = 0;
		super.finalize();
	}

	public boolean prepare(int uid, int topSid, int subSid, byte[] ucCookie,
			int appId, ArrayList<Integer> vecSessionId)
	{
		// A repeat call while prepared returns true without reaching native, even if the ids
		// differ from the first call.
		if(isPrepared){
			Logger.info(this,"Channel session has prepare uid =%d,topSid=%d,subsid=%d",uid,topSid,subSid);
			return true;
		}
		// The flag is raised before the cookie check. A null cookie lowers it again and returns
		// false without calling native.
		isPrepared = true;
		if(ucCookie == null){
			isPrepared = false;
			Logger.error(this, "Channel session prepare failed, cookie is invalid.");
			return false;
		}
		// Unboxes the id list into the int array that native expects. For example, [11, 22]
		// becomes {11, 22}, and an empty list gives a zero-length array.
		int sids[] = new int[vecSessionId.size()];
		for(int i = 0;i<vecSessionId.size();i++){
			sids[i] = vecSessionId.get(i);
		}
		int result = Prepare(context, uid, topSid, subSid, ucCookie, appId,sids);
		Logger.info(this,"session prepare uid =%d,topSid=%d,subsid=%d,result=%d",uid,topSid,subSid,result);
		// Any result other than 0 leaves the session unprepared, so the next prepare tries native
		// again.
		isPrepared = (result==0);
		return isPrepared;
	}

	public boolean isPrepared() {
		return isPrepared;
	}

	/**
	 * The flag is cleared even when native reports failure, so a later prepare always reaches
	 * native Prepare.
	 */
	public boolean Unprepare() {
		int result = UnPrepare(context);
		isPrepared = false;
		return result == 0;
	}

	/**
	 * Makes the same native call and flag change as Unprepare.
	 */
	public boolean disconnectSession() {
		int result = UnPrepare(context);
		isPrepared = false;
		return result == 0;
	}

	public boolean pauseChannel() {
		return Pause(context) == 0;
	}

	public boolean resumeChannel() {
		return Resume(context) == 0;
	}

	/**
	 * The log labels dwAppId as parentSid.
	 */
	public boolean switchSubChannel(int dwSubSessionId, int dwAppId) {
		int result = ChangeSubChannel(context, dwSubSessionId, dwAppId);
		Logger.info(this,"session switchSubChannel subSid=%d,parentSid=%d",dwSubSessionId,dwAppId);
		return result == 0;
	}

	/**
	 * isVoice is passed unchanged as the native bForbidSelfSpeak argument.
	 */
	public boolean switchChannelVoice(boolean isVoice) {
		return SwitchVoice(context, isVoice) == 0;
	}

	public boolean isChannelVoiceEnabled() {
		return IsVoiceEnabled(context);
	}

	public boolean openMicphone() {
		return OpenMic(context) == 0;
	}

	public boolean closeMicphone() {
		return CloseMic(context) == 0;
	}

	public boolean isMicphoneOpened() {
		return IsMicOpened(context);
	}

	/**
	 * The public two-argument method calls the private native overload of the same name and drops
	 * its int result.
	 */
	public void signal2Media(int msgType, byte[] signalInfo) {
		signal2Media(context, msgType, signalInfo);
	}

	/**
	 * Native identifies the view by the long from getViewContext, so videoView must not be null
	 * here.
	 */
	public boolean addVideoView(YVideoView videoView) {
		return AddView(context, videoView.getViewContext()) == 0;
	}

	/**
	 * A null view skips native, keeps result at -1 and returns false.
	 */
	public boolean removeVideoView(YVideoView vodeoView) {
		int result = -1;
		if (vodeoView != null) {
			result = RemoveView(context, vodeoView.getViewContext());
		}
		return result == 0;
	}

	/**
	 * Native identifies the buffer by the long from getContext, so the buffer must not be null.
	 */
	public boolean addRenderFrameBuffer(RenderFrameBuffer videoView) {
		return AddRenderFrameBuffer(context, videoView.getContext()) == 0;
	}

	/**
	 * A null buffer returns false without calling native.
	 */
	public boolean removeRenderFrameBuffer(RenderFrameBuffer vodeoView) {
		int result = -1;
		if (vodeoView != null) {
			result = RemoveRenderFrameBuffer(context, vodeoView.getContext());
		}
		return result == 0;
	}

	public void setVideoConfig(int resolutionWidth, int resolutionHeight,
			int frameRate) {
		SetVideoConfig(context, resolutionWidth, resolutionHeight, frameRate);
	}

	public  void setAudioConfig(int sampleRate, int channelCount) {
		SetAudioConfig(context, sampleRate, channelCount);
	}

	public boolean openVideoStream(long ssrc, long streamId) {
		return OpenStream(context, ssrc, streamId) == 0;
	}

	public boolean closeVideoStream(long ssrc, long streamId) {
		return CloseStream(context, ssrc, streamId) == 0;
	}

	/**
	 * Private duplicates of pauseChannel and resumeChannel. The Java overloads differ from the
	 * natives only by the missing handle argument.
	 */
	private boolean Pause() {
		return Pause(context) == 0;
	}

	private boolean Resume() {
		return Resume(context) == 0;
	}

	public boolean pauseVideo() {
		return PauseVideoPlay(context) == 0;
	}

	public boolean resumeVideo() {
		return ResumeVideoPlay(context) == 0;
	}

	/**
	 * The file name is encoded with the platform default charset by getBytes, and a null name
	 * throws before native is reached.
	 */
	public boolean startVideoRecord(long ssrc, long streamId, String fileName) {
		return StartVideoRecord(context, ssrc, streamId, fileName.getBytes()) == 0;
	}

	public boolean stopVideoRecord(long ssrc, long streamId) {
		return StopVideoRecord(context, ssrc, streamId) == 0;
	}

	public boolean setVideoWaterMark(byte[] data, int orientation, int transparent) {
		// The length comes from data.length, so data must not be null.
		return SetWaterMark(context, data, data.length, orientation, transparent) == 0;
	}

	/**
	 * Only the camera created by a later videoLivePrepare gets this listener. The link handlers
	 * also read it when their Runnables run.
	 */
	CameraEventListener mVideoLiveCallback = null;
	public void setVideoLiveCallback(CameraEventListener videoLiveCallback)
	{
		this.mVideoLiveCallback = videoLiveCallback;
	}

	/**
	 * The Context parameter shadows the handle field, which is why the native call below uses
	 * this.context.
	 */
	public boolean videoLivePrepare(Context context, int videoQuality)
	{
		// Releasing any earlier camera first keeps at most one CameraClient held by this session.
		if(camera != null)
		{
			camera.release();
			camera = null;
		}

		// The camera is created before native VideoLiveOpen and is kept even if that call fails.
		camera = new CameraClient(context,callerThreadHandler);
		// A listener set after this point never reaches this camera.
		if(mVideoLiveCallback != null)
		{
			camera.setStatusListener(mVideoLiveCallback);
		}
		return VideoLiveOpen(this.context ,videoQuality) == 0;
	}
        
	public boolean videoLiveClose()
	{
		// Native is closed first. The camera is then detached from its listener and released
		// whatever native returned.
		int bRet = VideoLiveClose(this.context);

		if(camera != null)
		{
			camera.setStatusListener(null);
			camera.release();
			camera = null;
		}
		
		return bRet == 0;
	}
	
	public boolean videoLiveStart(int appId,String roomName,int Orientation)
	{
		// Encoded with the platform default charset, and the byte count goes to native explicitly.
		byte[] roomNameBytes = roomName.getBytes();
		return VideoLiveStart(context, appId, roomNameBytes, roomNameBytes.length, Orientation) == 0;
	}

	public boolean videoLiveStop() {
		return VideoLiveStop(context) == 0;
	}

	public boolean switchCamera(int type) {
		return SwitchCamera(context, type == kCameraTypeFront) == 0;
	}

	public boolean setCameraTouchMode(int cameraTorchMode) {
		return SetCameraTouchMode(context, cameraTorchMode == kCameraTorchModeTorchOn) == 0;
	}

	/**
	 * Every handle* Runnable reads the field when it runs, not when it is posted. So a listener
	 * set or cleared between those two moments decides whether an event is delivered.
	 */
	public void setChannelSessionCallback(
			MediaEventListener channelSessionCallback) {
		mChannelSessionCallback = channelSessionCallback;
	}

	MediaEventListener mChannelSessionCallback = null;

	/**
	 * Each handle* method follows this pattern: log on the calling thread, post to the handler,
	 * and log instead of delivering when no listener is set.
	 */
	public  void handleAudioLinkConnected() {
		Logger.info(this,"[callBack] handleAudioLinkConnected");
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onAudioLinkConnected();
				}
				else{Logger.info(this,"[callBack] bug in handleAudioLinkConnected");}
			}
		});
	}

	public  void handleAudioLinkConnectFailed() {
		Logger.info(this,"[callBack] handleAudioLinkConnectFailed");
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onAudioLinkConnectFailed();
				}
				else{Logger.info(this,"[callBack] bug in handleAudioLinkConnectFailed");}
			}
		});
	}

	public  void handleAudioStreamStarted(final int speackUid) {
		Logger.info(this,"[callBack] handleAudioStreamStarted %d",speackUid);
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onUserSpeakStarted(speackUid);
				}
				else{Logger.info(this,"[callBack] bug in handleAudioStreamStarted %d",speackUid);}
			}
		});
	}

	public  void handleAudioStreamStopped(final int speackUid) {
		Logger.info(this,"[callBack] handleAudioStreamStopped %d",speackUid);
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onUserSpeakStopped(speackUid);
				}
				else{Logger.info(this,"[callBack] bug in handleAudioStreamStopped %d",speackUid);}
			}
		});
	}

	/**
	 * Unlike the other handlers, this one logs nothing and drops the event silently when no
	 * listener is set.
	 */
	public  void handleAudioVolumeArrived(final int volume) {
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onEventNotify(volume);
				}
			}
		});
	}

	/**
	 * Notifies both listeners on one handler turn. onCameraStarted fires whether or not a camera
	 * exists.
	 */
	public  void handleVideoLinkConnected(final int appId) {
		Logger.info(this, "[callBack] handleVideoLinkConnected %d",appId);
		callerThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onVideoLinkConnected(appId);
				}
                else{Logger.info(this,"[callBack] bug in handleVideoLinkConnected %d 1",appId);}

				if (mVideoLiveCallback != null) {
					mVideoLiveCallback.onCameraStarted();
				}
                else{Logger.info(this,"[callBack] bug in handleVideoLinkConnected %d 2",appId);}
			}
		});
	}

	/**
	 * Notifies both listeners. onCameraStopped fires independently of the channel listener.
	 */
	public  void handleVideoLinkDisconnected(final int appId) {
		Logger.info(this, "[callBack] handleVideoLinkDisconnected %d",appId);
		callerThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onVideoLinkDisconnected(appId);
				}
                else{Logger.info(this,"[callBack] bug in handleVideoLinkDisconnected %d 1",appId);}

				if (mVideoLiveCallback != null){
					mVideoLiveCallback.onCameraStopped();
				}
                else{Logger.info(this,"[callBack] bug in handleVideoLinkDisconnected %d 2",appId);}
			}
		});

	}

	/**
	 * The array is read later on the handler thread, so it must stay unchanged after this call,
	 * and streamCnt must not exceed its length.
	 */
	public  void handleVideoStreamArrived(final long userGroupId,
			final long[] streamSpsInfo,final int streamCnt) {
		Logger.info(this, "[callBack] handleVideoStreamArrived, userGroupId:%d, steamCnt:%d",
				userGroupId,streamCnt);
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					List<Long> streamList = new ArrayList<Long>(streamCnt);
					// Copies only the first streamCnt entries. For example, streamCnt 2 with {5,
					// 9, 7} delivers [5, 9].
					for (int i = 0; i < streamCnt; i++) {
						streamList.add(streamSpsInfo[i]);
					}
					mChannelSessionCallback.onVideoStreamArrived(userGroupId,
							streamList);
				}
                                else{Logger.info(this,"[callBack] bug in handleVideoStreamArrived,userGroupId:%d,steamCnt:%d",userGroupId,streamCnt);}
			}
		});
	}

	public  void handleVideoStreamStarted(final long userGroupId,
			final long streamId) {
		Logger.info(this,"[callBack] handleVideoStreamStarted, userGroupId:%d, steamCnt:%d",userGroupId,streamId);
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null)
					mChannelSessionCallback.onVideoStreamStarted(userGroupId,streamId);
                                else{Logger.info(this,"[callBack] bug in handleVideoStreamStarted, userGroupId:%d, steamCnt:%d",userGroupId,streamId);}
			}
		});
	}

	public  void handleVideoStreamClosed(final long userGroupId,
			final long streamId) {
		Logger.info(this, "[callBack] handleVideoStreamClosed, userGroupId:%d, steamCnt:%d",
				userGroupId,streamId);
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onVideoStreamStopped(userGroupId,
							streamId);
				}
                                else{Logger.info(this,"[callBack] bug in handleVideoStreamClosed, userGroupId:%d, steamCnt:%d",userGroupId,streamId);}
			}
		});
	}
        
	/**
	 * The same info array reference is handed to onMediaAlloc on the handler thread.
	 */
	public  void handleMedia2Signal(final int module,final int msgID,final byte[] info)
	{
		Logger.info(this,"[callBack] handleMedia2Signal, module:%d, msgId:%d",module,msgID);
		callerThreadHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onMediaAlloc(module,msgID,info);
				}
                                else{Logger.info(this,"[callBack] bug in handleMedia2Signal, module:%d, msgId:%d",module,msgID);}
			}
		});
	}

	public  void handleVideoRenderStatusNotify(final int type) {
		Logger.info(this, "[callBack] handleVideoRenderStatusNotify,type:%d",type);
		callerThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onVideoRenderStatusNotify(type);
				}
                                else{Logger.info(this,"[callBack] bug in handleVideoRenderStatusNotify,type:%d",type);}
			}
		});
	}

	/**
	 * plr is logged with %f and forwarded unchanged.
	 */
	public  void handleVideoDownlinkPLR(final int appid,final int uid ,final float plr) {
		Logger.info(this,"[callBack] handleVideoDownlinkPLR appid:%d uid:%d,plr:%f",appid,uid,plr);
		callerThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onVideoDownlinkPLR(appid,uid,plr);
				}
				else{Logger.info(this,"[callBack] bug in handleVideoDownlinkPLR appid:%d uid:%d,plr:%f",appid,uid,plr);}
			}
		});
	}
        
	/**
	 * hasVideo stays an int and is passed through unchanged.
	 */
	public  void handleVideoLiveNotify(final int appid,final int subSid,final int hasVideo)
	{
		Logger.info(this, "[callBack] handleVideoLiveNotify appid:%d subSid:%d,hasVideo:%d",appid,subSid,hasVideo);
		callerThreadHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mChannelSessionCallback != null) {
					mChannelSessionCallback.onVideoLiveNotify(appid,subSid,hasVideo);
				}
				else{Logger.info(this, "[callBack] bug in handleVideoLiveNotify appid:%d subSid:%d,hasVideo:%d",appid,subSid,hasVideo);}
			}
		});
	}

	// 调用jni方法
	private native long Create();

	/**
	 * The session ids arrive as the int array built in prepare. A result of 0 is what prepare
	 * treats as success.
	 */
	private native int Prepare(long context, int uid, int topSid, int subSid,
			byte[] ucCookie, int appId, int[] vecSessionId);

	private native int UnPrepare(long context);

	/**
	 * Called only from finalize.
	 */
	private native int Release(long context);

	private native int Pause(long context);

	private native int Resume(long context);

	private native int ChangeSubChannel(long context, int subsessionId,
			int dwAppId);

	private native int SwitchVoice(long context, boolean bForbidSelfSpeak);

	private native boolean IsVoiceEnabled(long context);

	private native int OpenMic(long context);

	private native int CloseMic(long context);

	private native boolean IsMicOpened(long context);

	private native int signal2Media(long context, int msgID, byte[] info);

	private native int AddView(long context, long view);

	private native int RemoveView(long context, long view);

	private native int AddRenderFrameBuffer(long context, long view);

	private native int RemoveRenderFrameBuffer(long context, long view);

	private native int SetVideoConfig(long context, int resolutionWidth,
			int resolutionHeight,int frameRate);

	private native int SetAudioConfig(long context, int sampleRate,int channelCount);

	/**
	 * openVideoStream and closeVideoStream pass their ssrc and streamId in this order.
	 */
	private native int OpenStream(long context, long userGroupId, long ssrc);

	private native int CloseStream(long context, long userGroupId, long ssrc);

	private native int PauseVideoPlay(long context);

	private native int ResumeVideoPlay(long context);

	private native int StartVideoRecord(long context, long dwssrc, long dwstream_id,byte[] fileName);

	private native int StopVideoRecord(long context, long dwssrc, long dwstream_id);

	private native int SetWaterMark(long context, byte[] data, int dataLen,int orientation, int transparent);

	/**
	 * As with the other int natives, the wrappers treat only 0 as success.
	 */
	private native int VideoLiveOpen(long context, int videoQuality);

	private native int VideoLiveClose(long context);

	private native int VideoLiveStart(long context, int appId, byte[] roomName, int roomNameLen, int Orientation);

	private native int VideoLiveStop(long context);

	private native int SwitchCamera(long context, boolean isFrontCamera);

	private native int SetCameraTouchMode(long context, boolean flash);

}
