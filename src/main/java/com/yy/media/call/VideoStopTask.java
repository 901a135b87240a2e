/*
 * Closes the video stream given by userGroupId and streamId on the media thread after
 * MediaCall.onProgress posts it, and logs the result.
 */
package com.yy.media.call;

import com.duowan.mobile.utils.DebugLog;

final class VideoStopTask implements Runnable {
	final long userGroupId;
	final long streamId;
	final MediaCall call;

	VideoStopTask(MediaCall mediaCallImpl, long userGroupid, long videoStreamid) {
		call = mediaCallImpl;
		userGroupId = userGroupid;
		streamId = videoStreamid;
	}

	@Override
	public final void run() {
		DebugLog.debug(
				this,
				"closeVideoStream result %b",
				Boolean.valueOf(call.channelSession.closeVideoStream(
						userGroupId, streamId)));
	}
}
