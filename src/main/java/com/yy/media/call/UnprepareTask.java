/*
 * Unprepares the channel session on the media thread, queued by MediaCall.onRelease before the mic
 * close, and logs the result.
 */
package com.yy.media.call;

import com.duowan.mobile.utils.DebugLog;

final class UnprepareTask implements Runnable {

	final MediaCall call;

	UnprepareTask(MediaCall mediaCallImpl) {
		call = mediaCallImpl;
	}

	@Override
	public final void run() {
		boolean result = call.channelSession.Unprepare();
		DebugLog.debug(this, "unprepare result %b", Boolean.valueOf(result));
	}
}
