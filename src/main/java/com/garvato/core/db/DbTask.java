/*
 * A unit of database work. run creates a fresh DbResult, calls work, and turns any exception into
 * a Failed result with a Db-domain CoreError. onError or onSuccess is called later from that
 * result.
 */
package com.garvato.core.db;

import com.garvato.core.CoreError;

import java.sql.SQLException;

public abstract class DbTask {

	protected DbResult result;

	protected final void run() {
		result = new DbResult();
		try {
			work();
		} catch (Exception e) {
			result.code = DbResult.ResultCode.Failed;
			result.error = new CoreError(CoreError.Domain.Db, e.getMessage(), e);
		}
	}

	/**
	 * Null until run has executed.
	 */
	public final DbResult getResult() {
		return result;
	}

	public abstract void work() throws SQLException;

	public abstract void onError(CoreError error);

	public abstract void onSuccess(Object result);

}
