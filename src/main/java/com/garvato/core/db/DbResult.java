/*
 * Outcome of a DbTask, which stays Successful with null data and error unless DbTask.run records a
 * failure.
 */
package com.garvato.core.db;

import com.garvato.core.CoreError;

public final class DbResult {

	public enum ResultCode {
		Successful, Failed
	}

	public Object data;
	public ResultCode code;
	public CoreError error;

	public DbResult() {
		code = ResultCode.Successful;
	}
}
