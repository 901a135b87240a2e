package com.yy.media.call;

import com.duowan.mobile.utils.DebugLog;

/**
 * Switches the channel session's sub-channel on the media thread, passing subsid then sid in the
 * order MediaCall.onBitrateChange supplies them, and logs the result.
 */
final class SubchannelSwitchTask implements Runnable {
	final MediaCall call;
	final int subsid;
	final int sid;

	SubchannelSwitchTask(MediaCall mediaCallImpl, int subid, int subId) {
		call = mediaCallImpl;
		subsid = subid;
		sid = subId;
	}

	@Override
	public final void run() {
		boolean result = call.channelSession.switchSubChannel(subsid, sid);
		DebugLog.debug(this, "channge subchannel result %b",
				Boolean.valueOf(result));
	}
}
