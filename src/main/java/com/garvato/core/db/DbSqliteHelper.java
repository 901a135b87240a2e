/*
 * Adapts ORMLite's open-helper callbacks to two abstract hooks that take only the connection
 * source. Android calls onCreate for a new file and onUpgrade when the stored version is lower
 * than the constructor's. Each hook's SQLException is logged with the database name and rethrown
 * unchecked.
 */
package com.garvato.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.mobile.util.log.Logger2;

import java.sql.SQLException;

/**
 * An ORMLite helper over one database file; subclasses create and upgrade their tables through
 * the connection source.
 */
public abstract class DbSqliteHelper extends OrmLiteSqliteOpenHelper {

	public DbSqliteHelper(Context context, String dbName, int version) {
		// null is the cursor factory, so default cursors are used; version decides when the create
		// and upgrade hooks run.
		super(context, dbName, null, version);
	}

	protected abstract void onCreate(ConnectionSource connectionSource) throws SQLException;

	/**
	 * Gets only the old version; the target is always the version passed to the constructor.
	 */
	protected abstract void onUpgrade(ConnectionSource connectionSource, int oldVersion) throws SQLException;

	// A failure aborts the opening of the database.
	@Override
	public final void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			onCreate(connectionSource);
		} catch (SQLException e) {
			Logger2.error(this, "cannot create database " + getDatabaseName(), e);
			throw new RuntimeException(e);
		}
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			onUpgrade(connectionSource, oldVersion);
		} catch (SQLException e) {
			Logger2.error(this, "cannot upgrade database " + getDatabaseName(), e);
			// Rethrown unchecked, as in onCreate, since the framework callback cannot declare
			// SQLException.
			throw new RuntimeException(e);
		}
	}
}
