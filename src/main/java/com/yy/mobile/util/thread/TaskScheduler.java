/*
 * Singleton that runs delayed Runnables on one shared background thread; schedule restarts a
 * task's delay and cancel drops it.
 */
package com.yy.mobile.util.thread;

import android.os.HandlerThread;
import android.os.Looper;

import com.yy.mobile.util.LooperHandler;

/**
 * 自动取消的定时延迟任务
 */
public final class TaskScheduler {
	private volatile LooperHandler handler;
	private volatile Looper looper;
	
	public static TaskScheduler getInstance() {
		return TaskSchedulerHolder.INSTANCE;
	}
	
	TaskScheduler() {
		HandlerThread thread = new HandlerThread("ScheduledTask");
		thread.start();
		looper = thread.getLooper();
		handler = new LooperHandler(looper);
	}
	
	/**
	 * 将指定任务加入延迟调度队列
	 */
	public final boolean schedule(Runnable r, long delay) {
		// Clearing the earlier posting first resets the timer: schedule(r, 1000) followed by
		// schedule(r, 500) runs r once, after 500 ms.
		handler.removeCallbacks(r);
		return handler.postDelayed(r, delay);
	}
	
	/**
	 * 从延迟调度队列中取消执行任务
	 */
	public final void cancel(Runnable r) {
		handler.removeCallbacks(r);
	}
}
