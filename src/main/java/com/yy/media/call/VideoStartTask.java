/*
 * Opens one video stream, identified by userGroupId and streamId, on the media thread after
 * MediaCall.onTimeUpdate posts it, and logs the stream id with the result.
 */
package com.yy.media.call;

import com.duowan.mobile.utils.DebugLog;

final class VideoStartTask implements Runnable {
	final long userGroupId;
	final long streamId;
	final MediaCall call;

	VideoStartTask(MediaCall mediaCallImpl, long userGroupid, long videoStreamid) {
		call = mediaCallImpl;
		userGroupId = userGroupid;
		streamId = videoStreamid;
	}

	@Override
	public final void run() {
		boolean result = call.channelSession.openVideoStream(userGroupId,
				streamId);
		DebugLog.debug(this, "startVideo streamid: %d result %b",
				Long.valueOf(streamId), Boolean.valueOf(result));
	}
}
