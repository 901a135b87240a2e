/*
 * Gives subclasses ORMLite DAOs and a task queue bound to the DbController injected through
 * setController. Every operation does nothing, or returns null, while there is no controller or no
 * helper. getDao looks up a DAO for an entity class through the controller's helper. removeDao
 * builds a DAO from a table config and then drops it from DaoManager's cache for the same
 * connection source. executeTask hands a DbTask to the controller.
 */
package com.garvato.core.db;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.BaseCore;

import java.sql.SQLException;

public abstract class BaseDao extends BaseCore {

	public DbController controller;

	protected BaseDao() {
		super();
	}

	protected final void setController(DbController controller) {
		this.controller = controller;
	}

	/**
	 * Returns null when the controller, helper or clazz is null, or when the helper throws
	 * SQLException, which is logged. The cast to D is unchecked, so a wrong D fails only where the
	 * caller uses the result.
	 */
	public final <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
		Dao<T, ?> dao = null;
		if (controller != null) {
			DbSqliteHelper helper = controller.getHelper();
			if (clazz != null && helper != null) {
				try {
					dao = helper.getDao(clazz);
				} catch (SQLException e) {
					Logger2.error(this, "cannot getDao for class " + clazz.getName(), e);
				}
			}
		}

		return (D) dao;
	}

	private <D extends Dao<T, ?>, T> D createDao(DatabaseTableConfig<T> config) {
		Dao<T, ?> dao = null;
		if (controller != null) {
			DbSqliteHelper helper = controller.getHelper();
			if (config != null && helper != null) {
				try {
					dao = DaoManager.createDao(helper.getConnectionSource(), config);
				} catch (SQLException e) {
					Logger2.warn(this, "cannot getDao for class with config" + config);
				}
			}
		}

		return (D) dao;
	}

	protected final void executeTask(DbTask task) {
		if (controller != null) {
			controller.execute(task);
		}
	}

	/**
	 * The DAO is created from the config and then unregistered for the current connection source,
	 * so it is no longer held in DaoManager's cache.
	 */
	protected final <D extends Dao<T, ?>, T> D removeDao(DatabaseTableConfig<T> config) {
		Dao<T, ?> dao = createDao(config);
		if (controller != null && controller.getHelper() != null) {
			DaoManager.unregisterDao(controller.getHelper().getConnectionSource(), dao);
		}
		return (D) dao;
	}

}
