package com.yy.media.call;

final class MicStateTask implements Runnable {

	final MediaCall call;

	MicStateTask(MediaCall mediaCallImpl) {
		call = mediaCallImpl;
	}

	@Override
	public final void run() {
		// Reports the current mic state as 203 without changing it: 1 open, 2 closed.
		boolean result = call.channelSession.isMicphoneOpened();
		int state = 1;
		if (result) {
			state = 1;
		} else {
			state = 2;
		}
		call.sendMessage(203, new MicStateInfo(state));
	}
}
