/*
 * Contract for starting a database worker, feeding it tasks, switching its file and closing it.
 */
package com.garvato.core.db;

public interface DbController {

	public void start();

	public void execute(DbTask task);

	public void createDbHelper(String userName);

	public void close();

	public DbSqliteHelper getHelper();
}
