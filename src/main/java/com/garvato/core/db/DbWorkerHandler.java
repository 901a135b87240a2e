/*
 * Handles messages for a DbThread. Message 1 runs a DbTask and sends it back to the owner's
 * resultHandler as message 2. Message 3 switches the owner to a new database file, and message 4
 * closes it. A handler processes messages one at a time, so tasks and file switches run in the
 * order they were posted.
 */
package com.garvato.core.db;

import android.annotation.SuppressLint;
import android.os.Message;

import com.yy.mobile.util.SafeHandler;

@SuppressLint("HandlerLeak")
final class DbWorkerHandler extends SafeHandler {

	final DbThread owner;

	DbWorkerHandler(DbThread owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // run a posted task
			postTask((DbTask) msg.obj);
			break;
		case 3:
			// 启动数据库某个文件
			owner.currentDbName = (String) msg.obj;
			owner.createDbHelper(owner.currentDbName);
			break;
		case 4: // close the database
			owner.close();
			break;
		default:
			break;
		}
	}

	public final void postTask(DbTask task) {
		if (task != null) {
			task.run();
			// Without a resultHandler the task still runs, but neither callback fires.
			if (owner.resultHandler != null) {
				Message m = owner.resultHandler.obtainMessage(2, task);
				owner.resultHandler.sendMessage(m);
			}
		}
	}

}
