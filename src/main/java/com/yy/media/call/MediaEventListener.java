/*
 * Callbacks from the media channel session: MediaInitTask registers a MediaEventRelay as its
 * callback, and each method reports a link, speaker, video stream, render, loss-rate, allocation
 * or generic event.
 */
package com.yy.media.call;

import java.util.List;

public interface MediaEventListener {
	
	void onAudioLinkConnected();
	void onUserSpeakStarted(int uid);
	void onVideoDownlinkPLR(int appId, int subsid, float plr);
	void onVideoLiveNotify(int subsid, int type, int videoid);
	void onMediaAlloc(int type, int size, byte[] mediaAllocBytes);
	
	void onVideoStreamStarted(long videoAppInfo, long userGroupid);
	void onVideoStreamArrived(long videoAppInfo, List<Long> userGroupidList);
	void onAudioLinkConnectFailed();
	void onUserSpeakStopped(int uid);
	void onVideoStreamStopped(long videoAppInfo, long userGroupid);
	void onVideoLinkConnected(int appId);
	void onVideoLinkDisconnected(int appId);
	void onVideoRenderStatusNotify(int mode);
	
	void onEventNotify(int event);

}
