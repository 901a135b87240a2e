/*
 * Hands a MediaRes type and payload, received as channel message 10031, to the channel session on
 * the media thread.
 */
package com.yy.media.call;

import com.bratevik.protocol.MediaRes;

final class SignalTask implements Runnable {
	final MediaRes signal;
	final MediaCall call;

	SignalTask(MediaCall mediaCallImpl, MediaRes res) {
		call = mediaCallImpl;
		signal = res;
	}

	@Override
	public final void run() {
		call.channelSession.signal2Media(signal.mediaType, signal.mediaData);
	}
}
