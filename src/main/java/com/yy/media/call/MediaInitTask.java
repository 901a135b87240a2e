/*
 * First task on the media thread: initializes the shared MediaInterface with the app context and
 * session cookie, then obtains a ChannelSession bound to mediaHandler and registers the relay as
 * its callback. Every other task depends on the channelSession set here.
 */
package com.yy.media.call;

import com.duowan.mobile.mediaproxy.MediaInterface;
import com.duowan.mobile.utils.DebugLog;
import com.bratevik.core.SdkCore;

final class MediaInitTask implements Runnable {
	final MediaCall call;

	MediaInitTask(MediaCall mediaCallImpl) {
		call = mediaCallImpl;
	}

	@Override
	public final void run() {
		call.mediaInterface = MediaInterface.getInstance();

		// initialize
		DebugLog.info(this, "MediaInterface to initialize");
		call.mediaInterface.initialize(SdkCore.getAppContext(),
				call.session.getCookieData());

		DebugLog.debug(this, "MediaInterface to get ChannelSession");
		call.channelSession = call.mediaInterface
				.getChannelSession(call.mediaHandler);
		DebugLog.debug(this, "got ChannelSession");
		call.channelSession
				.setChannelSessionCallback(call.channelCallback);
	}
}
