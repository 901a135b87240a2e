/*
 * Timer callback that posts message what=1 to the LogHandler, so the flush check runs on the
 * handler's thread instead of the timer's thread.
 */
package com.garvato.core.utils;

import android.os.Message;

import java.util.TimerTask;

final class LogFlushTask extends TimerTask {
	final LogHandler logHandler;
	LogFlushTask(LogHandler logHandler) {
		this.logHandler = logHandler;
	}
	@Override
	public final void run () {
		Message msg = logHandler.obtainMessage(1);
		this.logHandler.sendMessage(msg);
	}
}
