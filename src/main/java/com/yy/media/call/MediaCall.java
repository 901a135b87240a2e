/*
 * Drives a media channel session from channel signalling: each callback becomes a task posted to
 * one HandlerThread, so session calls run in posting order there. The constructor posts
 * MediaInitTask first, which creates the ChannelSession that later tasks use. Results return
 * through sendMessage, which fans a what/obj message out to every attached Handler under this
 * object's lock. subChannelId and subsidList are cached from onMessage and onUserList and copied
 * into PrepareTask.
 */
package com.yy.media.call;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.duowan.mobile.media.FilePlayer;
import com.duowan.mobile.media.FileRecorder;
import com.duowan.mobile.mediaproxy.ChannelSession;
import com.duowan.mobile.mediaproxy.MediaInterface;
import com.duowan.mobile.mediaproxy.YVideoView;
import com.duowan.mobile.utils.DebugLog;
import com.bratevik.base.ChannelEvent;
import com.bratevik.core.SdkCore;
import com.bratevik.login.LoginInfoCache;
import com.bratevik.protocol.MediaCallback;
import com.bratevik.protocol.MediaRes;
import com.bratevik.protocol.SubChannelEvent;

import java.util.ArrayList;
import java.util.Iterator;

public final class MediaCall implements MediaCallback {
	

	
	MediaInterface mediaInterface;
	private ArrayList<Handler> handlers;
	ChannelSession channelSession;
	MediaEventListener channelCallback;
	private HandlerThread mediaThread;
	Handler mediaHandler;
	private ArrayList<Integer> subsidList;
	private PhoneStateListener phoneStateListener;
	private int subChannelId;

	private FileRecorder fileRecorder;
	private FilePlayer filePlayer;
	SdkCore session;

	public MediaCall(SdkCore netlink) {
		handlers = null;
		channelSession = null;
		channelCallback = null;
		mediaThread = null;
		mediaHandler = null;
		subsidList = null;
		phoneStateListener = new PhoneStateWatcher(this);
		subChannelId = 0;
		fileRecorder = null;
		filePlayer = null;
		session = netlink;
		handlers = new ArrayList<Handler>();
		channelCallback = new MediaEventRelay(netlink, this);
		subsidList = new ArrayList<Integer>();
		mediaThread = new HandlerThread("MediaVideoImp");
		mediaThread.start();
		mediaHandler = new Handler(mediaThread.getLooper());
		// Posted before any other task, so on the single FIFO looper channelSession is set before
		// later tasks touch it.
		postTask(new MediaInitTask(this));
	}

	private void listenPhoneState(int flag) {
		// "phone" is the telephony service name; flag 32 is LISTEN_CALL_STATE and 0 is
		// LISTEN_NONE, which stops callbacks.
		TelephonyManager telephonyService = (TelephonyManager) SdkCore
				.getAppContext().getSystemService("phone");
		telephonyService.listen(this.phoneStateListener, flag);
	}

	private void postTask(Runnable task) {
		mediaHandler.post(task);
	}

	@Override
	public final void attachHandler(Handler handler) {
		synchronized (this) {
			// Null and duplicate handlers are ignored, so each handler receives each message once.
			if ((handler != null) && (!handlers.contains(handler))) {
				handlers.add(handler);
				DebugLog.info(this, "[call] addMsgHandler %d",
						Integer.valueOf(handlers.size()));
			}
		}
	}

	public final void sendMessage(int msgType, Object msg) {
		synchronized (this) {
			// Each handler gets its own Message with the same what and obj; with no handlers only
			// the log line runs and the loop returns at once.
			Iterator<Handler> iter = handlers.iterator();
			if (handlers.isEmpty()) {
				DebugLog.info(this, "[call] sendMessage 4 error");
			}
			do {
				if (!iter.hasNext()) {
					return;
				}

				Handler handler = iter.next();
				Message msgData = handler.obtainMessage();
				msgData.what = msgType;
				msgData.obj = msg;
				handler.sendMessage(msgData);
			} while (true);
		}
	}

	@Override
	public final void onResolutionChanged(int sid, int subsid) {
		DebugLog.info(this, "[call] onJoinRes sid:%d subsid:%d",
				Integer.valueOf(sid), Integer.valueOf(subsid));
		LoginInfoCache loginInfoCache = LoginInfoCache.getInstance();
		int uid = loginInfoCache.getUid();
		byte[] cookieData = loginInfoCache.getCookie();
		// Snapshot the cached sub-channel id and user list at this moment; a later onUserList
		// reassigns the field but not the reference the task holds.
		int subChannelId = this.subChannelId;
		ArrayList<Integer> subsids = this.subsidList;
		DebugLog.info(this, "[call] prepare %d %d %d %d", Integer.valueOf(uid),
				Integer.valueOf(sid), Integer.valueOf(subsid),
				Integer.valueOf(subsids.size()));
		postTask(new PrepareTask(this, uid, sid, subsid, cookieData,
				subChannelId, subsids));
		// Start watching call state so PhoneStateWatcher can mute channel voice during a phone
		// call.
		listenPhoneState(32);
	}

	@Override
	public final void onUserList(ArrayList<Integer> list) {
		subsidList = list;
	}

	@Override
	public final void onMessage(int msgType, ChannelEvent event) {
		// 999 caches the sub-channel id for the next prepare; 10031 forwards the media payload to
		// the session on the media thread; other types are ignored.
		switch (msgType) {
		case 999:
			subChannelId = ((SubChannelEvent) event).subChannelId;
			break;
		case 10031:
			MediaRes res = (MediaRes) event;
			postTask(new SignalTask(this, res));
			break;
		}
	}

	@Override
	public final void onBitrateChange(int sid, int subsid) {
		DebugLog.info(this, "[call] onChangeSubchannel sid:%d subsid:%d",
				Integer.valueOf(sid), Integer.valueOf(subsid));
		DebugLog.info(this, "[call] channgeSubchannel %d %d",
				Integer.valueOf(subsid), Integer.valueOf(sid));
		postTask(new SubchannelSwitchTask(this, subsid, sid));
	}

	@Override
	public final void onStart() {
		DebugLog.info(this, "[call] open mic");
		postTask(new MicOpenTask(this));
	}

	@Override
	public final void onStop() {
		DebugLog.info(this, "[call] close mic");
		postTask(new MicCloseTask(this));
	}

	@Override
	public final void onPause() {
		// Posted like the other mic tasks so the state query runs after any open or close already
		// queued.
		MicStateTask ret = new MicStateTask(this);
		postTask(ret);
	}

	@Override
	public final void attachVideoView(YVideoView view) {
		// Runs on the caller's thread, not the media thread, and uses the channelSession assigned
		// by MediaInitTask.
		boolean result = channelSession.addVideoView(view);
		DebugLog.info(this, "[call] addVideoView result %b",
				Boolean.valueOf(result));
	}

	@Override
	public final void detachVideoView(YVideoView view) {
		boolean result = channelSession.removeVideoView(view);
		DebugLog.info(this, "[call] removeVideoView result %b",
				Boolean.valueOf(result));
	}

	@Override
	public final void onTimeUpdate(long appId, long stream) {
		// The log shows the upper 32 bits of stream: stream 0x0000000500000007 logs 5.
		DebugLog.info(
				this,
				"[call] start video %d %d",
				Integer.valueOf((int) appId),
				Integer.valueOf((int) (stream >> 32)));
		VideoStartTask videoStartTask = new VideoStartTask(this, appId,
				stream);
		postTask(videoStartTask);
	}

	@Override
	public final void onProgress(long appId, long stream) {
		DebugLog.info(
				this,
				"[call] stop video %d %d",
				Integer.valueOf((int) appId),
				Integer.valueOf((int) (stream >> 32)));
		VideoStopTask videoStopTask = new VideoStopTask(
				this, appId, stream);
		postTask(videoStopTask);
	}
 
	@Override
	public final void onRelease() { 
		DebugLog.info(this, "[call] leave");
		// Unregister the call-state listener first; unprepare then mic close are queued in that
		// order and run after any tasks already posted.
		listenPhoneState(0);
		DebugLog.info(this, "[call] unprepare");
		UnprepareTask unprepareTask = new UnprepareTask(this);
		postTask(unprepareTask);
		onStop();
	}
}
