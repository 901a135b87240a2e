/*
 * Runs native task callbacks through the native RunTask method, either on one background looper
 * thread with an optional delay or on a pool of ten worker threads. startQueue must be called
 * before putToQueue, putToExecutor or cancelTask, because it creates the handler, the pool and the
 * cancel list. Cancelling only records the ID in a shared synchronized list. When a task with that
 * ID later runs, it skips the native call and removes the ID.
 */
package com.duowan.mobile.media;

import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.mobile.utils.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskQueue {
	private HandlerThread mThread  = null;
	private Handler mHandler  = null;
	private ExecutorService mExecutor  = null;
	List<Long> mCancelList   = null;

	
	public TaskQueue(){
		DebugLog.debug(this, "TaskQueue Inited");
	}
	
	public void startQueue(){
		mThread = new HandlerThread("TaskQueue working thread");
		mThread.start();
		mHandler = new Handler(mThread.getLooper());
		mExecutor = Executors.newFixedThreadPool(10);
		mCancelList = Collections.synchronizedList(new ArrayList<Long>());
		DebugLog.info(this, "TaskQueue started");
	}

	public void release()
	{
		//quit looper, terminate executors
		if (mThread != null){
			DebugLog.debug(this, "java-TaskQueue thread quit!!!!!");
			mThread.quit();
			mThread = null;
		}
		mHandler = null;
		if (mExecutor != null){
			mExecutor.shutdown();
		}
		// wait until all submitted tasks have finished
		while (mExecutor != null && mExecutor.isTerminated() != true){
			
		}
		DebugLog.info(this, "TaskQueue released");
	}
	
	// put task to handler thread looper
	public void putToQueue(long taskID, int nativeTask, int nativeContext, int funcSlot, int delayMillis)
	{
		// Every delayed task runs on the single looper thread, so these tasks never overlap one
		// another.
		mHandler.postDelayed(new RunningTask(taskID, nativeTask, nativeContext, funcSlot), delayMillis);
	}
	
	// put task to Executor pool
	public void putToExecutor(long taskID, int nativeTask, int nativeContext, int funcSlot)
	{
		// Pool tasks may run concurrently on up to ten threads, so RunTask can be entered from
		// several threads at once.
		mExecutor.execute(new RunningTask(taskID, nativeTask, nativeContext, funcSlot));
	}
	
	// cancel task
	public void cancelTask(long taskID){
		DebugLog.debug(this, "Cancel task %d", Long.valueOf(taskID));
		// Only a later run of a task with this ID consumes the entry. An ID added after its task
		// has already run stays in the list.
		mCancelList.add(Long.valueOf(taskID));
	}
	
	final native void RunTask(long taskID, int nativeTask, int nativeContext, int funcSlot);  //taskID / nativeTask / nativeContext /  funcSlot

	class RunningTask implements Runnable {
		private long  id ;
		private int callback;
		private int context  ;
		private int priority  ;
		
		public RunningTask(long taskID, int nativeTask, int nativeContext, int funcSlot){
			id = taskID;
			callback = nativeTask;
			context = nativeContext;
			priority = funcSlot;
		}
		
		@Override
		public void run() {
			if(mCancelList.contains(id) == false){
				RunTask(id, callback, context, priority);
			}
			else{
				DebugLog.debug(this, "--->>>TaskQueue: Task %d has been canceled", Long.valueOf(id));
				// Removing one occurrence lets the same ID be scheduled and run again afterwards.
				mCancelList.remove(Long.valueOf(id));
			}				
		}
	}
}
