/*
 * Database task that replaces the stored group list with the given groups, then notifies
 * IImDbClient listeners through onSaveGroupList. The notification carries the list, the caller's
 * value and an error slot that is null on success.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class SaveGroupListTask extends DbTask {

	final ImDbService imDb;
	final List groups;
	final Object callerData;

	SaveGroupListTask(ImDbService imdatabase, List list, Object obj)
	{
		super();
		imDb = imdatabase;
		groups = list;
		callerData = obj;
	}

	@Override
	public final void work()
		throws SQLException
	{
		Dao dao = imDb.getDao(ImGroupInfo.class);
		// The transaction wraps the table clear and every insert, so an SQLException from any step
		// rolls back the clear as well and propagates out of work.
		TransactionManager.callInTransaction(dao.getConnectionSource(), new SaveGroupListCallable(this, dao));
	}

	@Override
	public final void onSuccess(Object obj)
	{
		Logger2.debug("ImDb", "saveGroupList succeeded");
		// The same list object is sent on success and on failure, so listeners learn the outcome
		// only from the third element.
		imDb.notifyClients(IImDbClient.class, "onSaveGroupList", new Object[] {
			groups, callerData, null
		});
	}

	@Override
	public final void onError(CoreError coreerror)
	{
		Logger2.debug("ImDb", (new StringBuilder("saveGroupList failed! code = ")).append(coreerror.errorCode).append(", message = ").append(coreerror.message).append(", throwable = ").append(coreerror.cause.toString()).toString());
		// After a failure the transaction has rolled back, so the groups in this list are not what
		// is stored.
		imDb.notifyClients(IImDbClient.class, "onSaveGroupList", new Object[] {
			groups, callerData, coreerror
		});
	}
}
