/*
 * Runs the per-user IM database on its own DbThread, with one helper open at a time.
 * createDbHelper ignores a null name and reposts itself when called off the worker thread. On the
 * worker thread it closes any open helper before opening the new file.
 */
package com.garvato.core.db;

import android.content.Context;
import android.os.Looper;

import com.garvato.core.utils.Logger;

final class ImDbWorker extends DbThread {

	final Context context;
	final String dbName;

	ImDbWorker(String name, String defaultdbname, Context dbcontext, String dbname) {
		super(name, defaultdbname);
		this.context = dbcontext;
		this.dbName = dbname;
	}

	@Override
	public final void createDbHelper(String dbName) {
		if (dbName == null) {
			return;
		}
		if (Looper.myLooper().getThread() != this) {
			Logger.info("DbManager, im createDbHelper called not in db thread: " + dbName);
			postCreateDbHelper(dbName);
		} else {
			if (dbHelper != null) {
				Logger.info("DbManager, close previous im db: " + dbHelper.getDatabaseName());
				// The old helper is closed before the new one is assigned, so the previous file is
				// released first.
				close();
			}
			Logger.info("im createDbHelper for " + dbName);
			dbHelper = new ImDbHelper(this, context, dbName);
			dbHelper.getWritableDatabase();
		}
	}

}
