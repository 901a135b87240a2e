/*
 * Defines the core database schema at version 2, with three tables for account, channel and user
 * records that are created on first open. An upgrade from version 1 drops and recreates all three
 * tables, which discards their rows. Any other old version leaves the tables as they are.
 */
package com.garvato.core.db;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.user.UserInfo;

import java.sql.SQLException;

final class CoreDbHelper extends DbSqliteHelper {

	final CoreDbWorker owner;

	CoreDbHelper(CoreDbWorker worker, Context context, String dbName) {
		super(context, dbName, 2);
		this.owner = worker;
	}

	@Override
	protected final void onUpgrade(ConnectionSource connectionSource, int oldVersion) throws SQLException {
		switch (oldVersion) {
		// Version 1 tables are rebuilt rather than migrated: the drop uses ignoreErrors true, so a
		// missing table is tolerated, and each table is then created empty.
		case 1:
			TableUtils.dropTable(connectionSource, AccountInfo.class, true);
			TableUtils.dropTable(connectionSource, ChannelInfo.class, true);
			TableUtils.dropTable(connectionSource, UserInfo.class, true);
			TableUtils.createTable(connectionSource, AccountInfo.class);
			TableUtils.createTable(connectionSource, ChannelInfo.class);
			TableUtils.createTable(connectionSource, UserInfo.class);
			break;
		default:
			// Other old versions get no schema changes.
			break;
		}
	}

	@Override
	protected final void onCreate(ConnectionSource connectionSource) throws SQLException {
		TableUtils.createTable(connectionSource, AccountInfo.class);
		TableUtils.createTable(connectionSource, ChannelInfo.class);
		TableUtils.createTable(connectionSource, UserInfo.class);

	}

}
