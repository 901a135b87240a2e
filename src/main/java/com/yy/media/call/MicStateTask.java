package com.yy.media.call;

final class MicStateTask implements Runnable {

	final MediaCall call;

	MicStateTask(MediaCall mediaCallImpl) {
		call = mediaCallImpl;
	}

	@Override
	public final void run() {
		// Reports the current mic state as 203 without changing it: 2 open, 1 closed.
		boolean result = call.channelSession.isMicphoneOpened();
		int state = 1;
		if (result) {
			state = 2;
		} else {
			state = 1;
		}
		call.sendMessage(203, new MicStateInfo(state));
	}
}
