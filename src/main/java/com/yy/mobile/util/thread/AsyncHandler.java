/*
 * Runs posted Runnables one at a time on its own background HandlerThread, which the constructor
 * creates and starts.
 */
package com.yy.mobile.util.thread;

import android.os.HandlerThread;
import android.os.Looper;

import com.yy.mobile.util.LooperHandler;

/**
 * 不需要响应任何消息的后台异步Handler
 */
public class AsyncHandler {
	private LooperHandler handler;
	private Looper looper;
	private HandlerThread thread;
	
	public AsyncHandler() {
		this("AsyncTask");
	}
	
	public AsyncHandler(String name) {
		thread = new HandlerThread(name);
		thread.start();
		// getLooper waits until the started thread has prepared its looper.
		looper = thread.getLooper();
		handler = new LooperHandler(looper);
	}
	
	public final void execute(Runnable runnable) {
		// Removing first moves a still-pending Runnable to the back of the queue rather than
		// queuing it twice.
		handler.removeCallbacks(runnable);
		handler.post(runnable);
	}
}
