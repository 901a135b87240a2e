/*
 * Holds two database workers as static singletons: one for "core.db" and one for a per-user IM
 * database named after the user id. init starts each worker once and seeds the IM worker with the
 * last login account's file, if there is one. It also registers a login listener that switches the
 * IM worker to "<userid>.db" on login and closes it on logout. getManager injects the IM
 * controller into ImDbService and the core controller into every other BaseDao. init must run
 * first, or the injected controller is null.
 */
package com.garvato.core.db;

import android.content.Context;

import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.TableUtils;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.CoreManager2;
import com.garvato.core.auth.AccountInfo;
import com.garvato.core.im.IImDbReadyClient;
import com.garvato.core.im.IImLoginClient;
import com.garvato.core.im.ImDbService;
import com.garvato.core.utils.Logger;

import java.sql.SQLException;

public final class DbManager {

	static DbController imController;

	private static DbController coreController;

	public static void init(Context dbcontext) {
		Logger.info("DbManager", "DbManager init");

		if (coreController == null) {
			coreController = new CoreDbWorker("CoreDbThread", "core.db", dbcontext);
			coreController.start();
		}

		if (imController == null) {
			// The listener is registered only while imController is still null, so a second init
			// call registers no duplicate.
			CoreManager2.registerClient(IImLoginClient.class, new IImLoginClient() {

				@Override
				public void onImStateChange(ImState imstate) {
					Logger2.verbose(this, "onImStateChange, imstate = " + imstate);
				}

				@Override
				public void onImLoginSucceed(long userid) {
					Logger.info("DbManager", "DbManager im on login success, userid = " + userid);
					if (imController != null) {
						DbSqliteHelper helper = imController.getHelper();
						String dbname = userid + ".db";
						// Example: if 42.db is already open and user 42 logs in again, no helper
						// is built and only the ready event is re-sent. If user 7 logs in instead,
						// 7.db is requested, ImDbWorker closes 42.db, and ImDbHelper.onOpen sends
						// the event.
						if (helper == null || !helper.getDatabaseName().equals(dbname)) {
							Logger.info("DbManager", "DbManager im createDbHelper for logined user " + userid);
							// db will be opened automatically
							imController.createDbHelper(dbname);
						} else if (CoreManager2.getImCore().isLoggedIn()) {
							Logger.info("DbManager", " db helper has opened and notify");
							CoreManager2.invokeClient(IImDbReadyClient.class, "onLoginDbReady", dbname);
						}
					}
				}

				@Override
				public void onImLoginFail(CoreError ce) {
				}

				@Override
				public void onImKickOff() {
				}

				@Override
				public void onImLogout() {
					if (imController != null) {
						Logger.info("DbManager", "DbManager close im db due to logout");
						imController.close();
					}
				}

			});

			// With no earlier account, or an id of zero or less, dbname stays null, and
			// ImDbWorker.createDbHelper ignores a null name, so no IM file opens before the first
			// login.
			AccountInfo account = CoreManager2.getAuthCore().getLastLoginAccount();
			String dbname = null;
			if (account != null && account.userId > 0) {
				dbname = account.userId + ".db";
			} else {
				Logger.info("DbManager", "no last login account, no im db now");
			}
			// dbname serves both as the thread's default name and as ImDbWorker.dbName, which
			// ImDbHelper only logs.
			imController = new ImDbWorker("ImDbThread", dbname, dbcontext, dbname);
			imController.start();
		}

	}

	/**
	 * The static fields stay set after closing, so a later init starts no new workers.
	 */
	public static void release() {
		if (imController != null) {
			imController.close();
		}

		if (coreController != null) {
			coreController.close();
		}
	}

	/**
	 * clazz is compared with equals, so only ImDbService itself, and not a subclass, gets the IM
	 * controller.
	 */
	public static BaseDao getManager(Class<? extends BaseDao> clazz) {
		BaseDao core = CoreManager2.getCore(clazz);
		if (!clazz.equals(ImDbService.class)) {
			core.setController(coreController);
		} else {
			core.setController(imController);
		}
		return core;
	}

	/**
	 * The table is created in the open IM database only when a helper exists and configId is
	 * positive. Otherwise the call just logs and returns.
	 */
	public static void createTable(long configId, DatabaseTableConfig<?> config) throws SQLException {
		if (imController != null && imController.getHelper() != null && configId > 0) {
			TableUtils.createTableIfNotExists(imController.getHelper().getConnectionSource(), config);
		} else {
			Logger.debug("DbManager", "configId = " + configId + ", dbcontext = " + imController);
		}
	}
}
