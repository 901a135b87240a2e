/*
 * Runnable that starts the shared TaskRunner when YYApp.start posts it.
 */
package com.duowan.mobile;

import com.duowan.mobile.service.TaskRunner;

final class InitTask implements Runnable {
   final YYApp app;
	InitTask(YYApp invoker) {
		app = invoker;
	}
	
	public final void run() {
		TaskRunner.getInstance().start();
	}
}
