package com.garvato.core.db;

import android.os.Looper;

import com.yy.mobile.util.log.Logger2;

/**
 * A database's own thread: tasks, the opening of a file and its closing run there in turn
 * (DbWorkerHandler), and the tasks' callbacks come back on the main thread (DbResultHandler).
 * At start it opens the default database.
 */
public abstract class DbThread extends Thread implements DbController {

	/**
	 * volatile because getHelper reads it from other threads while this thread sets and clears it.
	 */
	protected volatile DbSqliteHelper dbHelper;
	String currentDbName;
	DbResultHandler resultHandler;
	private DbWorkerHandler workerHandler;
	private final String defaultDbName;

	protected DbThread(String name, String defaultDbName) {
		super(name);
		this.defaultDbName = defaultDbName;
	}

	/**
	 * Returns once the thread takes messages, so tasks can be given right away.
	 */
	@Override
	public synchronized void start() {
		super.start();
		// wait releases the monitor so run can enter its synchronized block; an interrupt is only
		// logged and waiting goes on.
		while (workerHandler == null) {
			try {
				wait();
			} catch (InterruptedException e) {
				Logger2.warn(this, "interrupted while starting " + getName());
			}
		}
	}

	@Override
	public void run() {
		// A Handler built on this thread needs this thread's Looper prepared first.
		Looper.prepare();
		synchronized (this) {
			resultHandler = new DbResultHandler(this, Looper.getMainLooper());
			workerHandler = new DbWorkerHandler(this);
			// Queued before start returns, so it comes ahead of the first task.
			postCreateDbHelper(defaultDbName);
			notifyAll();
		}
		Looper.loop();
	}

	@Override
	public void execute(DbTask task) {
		// Message codes: 1 runs a task, 3 opens a file, 4 closes; the worker handler must use the
		// same numbers.
		workerHandler.sendMessage(workerHandler.obtainMessage(1, task));
	}

	/**
	 * Opens the named database on this thread, after the work given before.
	 */
	protected final void postCreateDbHelper(String dbName) {
		workerHandler.sendMessage(workerHandler.obtainMessage(3, dbName));
	}

	/**
	 * Closes the open database; called from another thread, the closing is queued to this one.
	 */
	@Override
	public void close() {
		// A call from another thread returns before the closing runs, so dbHelper may still be set
		// right after.
		if (Thread.currentThread() != this) {
			workerHandler.sendEmptyMessage(4);
			return;
		}
		if (dbHelper != null) {
			dbHelper.close();
			dbHelper = null;
		}
	}

	@Override
	public DbSqliteHelper getHelper() {
		return dbHelper;
	}
}
