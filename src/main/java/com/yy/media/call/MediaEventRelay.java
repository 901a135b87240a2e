/*
 * Turns channel session callbacks into numbered messages for MediaCall.sendMessage, each carrying
 * a small state object, and sends some video events to the report manager too. Audio link is 201,
 * speaking 202, video link 101, video stream 102, render status 103, downlink loss 104, has-video
 * 105 and generic events 204. When callback is null most methods only log, while onMediaAlloc
 * reports without checking it. The report manager's getStatus value is used as the app id of each
 * report.
 */
package com.yy.media.call;

import com.duowan.mobile.utils.DebugLog;
import com.bratevik.core.SdkCore;
import com.bratevik.protocol.ReqIntMap;
import com.bratevik.protocol.ReqStringBlob;

import java.util.Iterator;
import java.util.List;

public final class MediaEventRelay implements MediaEventListener {

	/**
	 * MediaCall that receives the messages; set once in the constructor.
	 */
	private MediaCall callback = null;

	public MediaEventRelay(SdkCore session, MediaCall callback) {
		this.session = null;
		this.callback = null;
		this.session = session;
		this.callback = callback;
	}

	@Override
	public final void onAudioLinkConnected() {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onAudioLinkConnected");
		} else {
			DebugLog.info(this, "[callBack] onAudioLinkConnected");
			// State 1 means connected; onAudioLinkConnectFailed sends 2 under the same code.
			callback.sendMessage(201, new LinkStateEvent(1));
		}
	}

	@Override
	public final void onAudioLinkConnectFailed() {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onAudioLinkConnectFailed");
		} else {
			DebugLog.info(this, "[callBack] onAudioLinkConnectFailed");
			callback.sendMessage(201, new LinkStateEvent(2));
		}
	}

	@Override
	public final void onUserSpeakStarted(int uid) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onUserSpeakStarted");
		} else {
			DebugLog.info(this, "[callBack] onUserSpeakStarted %d", uid);
			// Speaker state 1 is started, 2 stopped, sharing code 202.
			callback.sendMessage(202, new UserSpeakEvent(uid, 1));
		}
	}

	@Override
	public final void onUserSpeakStopped(int uid) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onUserSpeakStopped");
		} else {
			DebugLog.info(this, "[callBack] onUserSpeakStopped %d", uid);
			callback.sendMessage(202, new UserSpeakEvent(uid, 2));
		}
	}

	@Override
	public final void onVideoLinkConnected(int appId) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onVideoLinkConnected");
		} else {
			DebugLog.info(this, "[callBack] onVideoLinkConnected appId %d", appId);
			// Video link uses code 101 with the same 1 connected, 2 disconnected states as the
			// audio link.
			callback.sendMessage(101, new LinkStateEvent(1));
		}
	}

	@Override
	public final void onVideoLinkDisconnected(int appId) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onVideoLinkDisconnected");
		} else {
			DebugLog.info(this, "[callBack] onVideoLinkDisconnected appId %d", appId);
			callback.sendMessage(101, new LinkStateEvent(2));
		}
	}

	@Override
	public final void onVideoStreamArrived(long userGroupId, List<Long> streamIds) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onVideoStreamArrived");
		} else {
			DebugLog.info(this, "[callBack] onVideoStreamArrived userGroupId:%d,streamCnt:%d",
					Long.valueOf(userGroupId), Integer.valueOf(streamIds.size()));
			// One 102 message with state 1 per stream id, all sharing userGroupId; an empty list
			// sends only the log line.
			Iterator<Long> streamIdIter = streamIds.iterator();
			while(streamIdIter.hasNext()) {
				long streamId = (long)streamIdIter.next();
				callback.sendMessage(102, new VideoStreamInfo(userGroupId, streamId, 1));
			}
		}
	}

	@Override
	public final void onVideoStreamStarted(long userGroupId, long streamId) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onVideoStreamStarted");
		} else {
			DebugLog.info(this, "[callBack] onVideoStreamStarted userGroupId:%d,streamId:%d",
					Long.valueOf(userGroupId), Long.valueOf(streamId));
			// State 2 marks a started stream; stopped streams use 3 and arrived ones 1.
			callback.sendMessage(102, new VideoStreamInfo(userGroupId, streamId, 2));
			final int reportAppId = session.getReportManager().getStatus();
			final int reportSubsid = session.getReportManager().getCode();
			// Report with the status as app id, the code as second value and entry 1 set to 1.
			ReqIntMap video_type_map = new ReqIntMap(reportAppId, reportSubsid);
			video_type_map.map.put(1, Integer.valueOf(1));
			session.getReportManager().onMessage(video_type_map);
		}
	}

	@Override
	public final void onVideoStreamStopped(long userGroupId, long streamId) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onVideoStreamStopped");
		} else {
			DebugLog.info(this, "[callBack] onVideoStreamStopped userGroupId:%d,streamId:%d",
					Long.valueOf(userGroupId), Long.valueOf(streamId));
			callback.sendMessage(102, new VideoStreamInfo(userGroupId, streamId, 3));
		}
	}

	@Override
	public final void onVideoRenderStatusNotify(int type) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onVideoRenderStatusNotify");
		} else {
			DebugLog.info(this, "[callBack] onVideoRenderStatusNotify type:%d", Integer.valueOf(type));
			// Any non-zero type collapses to 1, so the receiver only learns zero or non-zero: type
			// 3 sends 1.
			int state = 0;	
			if(type != 0) {
				state = 1;
			}
			callback.sendMessage(103, new VideoRenderStatusInfo(state));
		}		
	}

	@Override
	public final void onVideoDownlinkPLR(int appId, int uid, float plr) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onVideoDownlinkPLR");
		} else {
			DebugLog.info(this, "[callBack] onVideoDownlinkPLR appid:%d,uid:%d,plr:%f",
					Integer.valueOf(appId), Integer.valueOf(uid), Float.valueOf(plr));
			callback.sendMessage(104, new VideoDownlinkPlrInfo(appId, uid, plr));
		}
	}

	@Override
	public final void onVideoLiveNotify(int appId, int subsid, int hasVideo) {
		if(callback == null) {
			DebugLog.info(this, "[callBack] bug in func onVideoLiveNotify");
		} else {
			DebugLog.info(this, "[callBack] onVideoLiveNotify appid:%d,subsid:%d,hasVideo:%d",
					Integer.valueOf(appId), Integer.valueOf(subsid), Integer.valueOf(hasVideo));
			// Sent first, then the has-video flag is reported under key 0 with subsid as the
			// second value.
			callback.sendMessage(105, new VideoHasVideoInfo(appId, subsid, hasVideo));
			final int reportAppId = session.getReportManager().getStatus();
			ReqIntMap video_has_video_map = new ReqIntMap(reportAppId, subsid);
			video_has_video_map.map.put(0, Integer.valueOf(hasVideo));
			session.getReportManager().onMessage(video_has_video_map);
		}
	}

	@Override
	public final void onMediaAlloc(int event_type, int dimension, byte[] extension) {
		final int reportAppId = session.getReportManager().getStatus();
		// Type 0 reports as "videoAlloc", type 1 as "mediaAlloc", any other type reports nothing;
		// callback is not consulted here.
		if(event_type == 0) {
			ReqStringBlob req_string_blob = new ReqStringBlob(reportAppId, "videoAlloc", dimension, extension);
			session.getReportManager().onMessage(req_string_blob);
		} else if(1 == event_type) {
			ReqStringBlob req_string_blob = new ReqStringBlob(reportAppId, "mediaAlloc", dimension, extension);
			session.getReportManager().onMessage(req_string_blob);
		}		
	}	

	@Override
	public final void onEventNotify(int event_type) {
		// With no callback the event is dropped without logging; otherwise the int goes out boxed
		// as message 204.
		if(callback != null) {			
			Integer type = new Integer(event_type);
			callback.sendMessage(204, type);			
		}
	}
	
	/**
	 * Supplies the report manager; set in the constructor and read only in the reporting methods.
	 */
	private SdkCore session = null;
}
