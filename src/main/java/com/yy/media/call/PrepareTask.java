/*
 * Runs the channel session's prepare on the media thread with the values MediaCall captured when
 * onResolutionChanged fired, logging the result.
 */
package com.yy.media.call;

import com.duowan.mobile.utils.DebugLog;

import java.util.ArrayList;

final class PrepareTask implements Runnable {
	/**
	 * Receives the login uid from MediaCall, and authBytes receives the login cookie.
	 */
	final int appId;
	final int sid;
	final int subsid;
	final byte[] authBytes;
	final int subChannelId;
	final ArrayList subsidList;
	final MediaCall call;

	PrepareTask(MediaCall mediaCallImpl, int appid, int sid, int subchannelId,
			byte[] authbytes, int subidSize, ArrayList subidList) {
		call = mediaCallImpl;
		appId = appid;
		this.sid = sid;
		subsid = subchannelId;
		authBytes = authbytes;
		subChannelId = subidSize;
		this.subsidList = subidList;
	}

	@Override
	public final void run() {
		boolean result = call.channelSession.prepare(appId, sid, subsid,
				authBytes, subChannelId, subsidList);
		DebugLog.debug(this, "prepare result %b", Boolean.valueOf(result));
	}
}
