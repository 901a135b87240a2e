/*
 * Delivers finished DbTasks on the looper passed in at construction. Message 2 carries the task,
 * and the code of its result chooses onError or onSuccess.
 */
package com.garvato.core.db;

import android.os.Looper;
import android.os.Message;

import com.yy.mobile.util.SafeHandler;

final class DbResultHandler extends SafeHandler {

	final DbThread owner;

	DbResultHandler(DbThread owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 2: // a finished task sent back from the db thread
			DbTask task = (DbTask) msg.obj;
			if (task != null) {
				doNotifyResult(task);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The result is the one filled in by DbTask.run on the database thread just before the task
	 * was posted here.
	 */
	private void doNotifyResult(DbTask task) {
		DbResult result = task.getResult();
		switch (result.code) {
		case Failed:
			task.onError(result.error);
			break;
		case Successful:
			task.onSuccess(result.data);
			break;
		}
	}

}
