/*
 * Database task that writes every friend of the given list with createOrUpdate, then reports to
 * IImDbClient listeners through onUpdateFriendInfoList. The report carries the same list, the
 * caller's value and a CoreError or null.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;
import java.util.List;

final class UpdateFriendInfoListTask extends DbTask {

	final ImDbService imDb;
	final List friends;
	final Object callerData;

	UpdateFriendInfoListTask(ImDbService imdatabase, List list, Object obj)
	{
		super();
		imDb = imdatabase;
		friends = list;
		callerData = obj;
	}

	@Override
	public final void work()
		throws SQLException
	{
		// If any row throws, callInTransaction rolls back the rows already written, so the table
		// gets all of the list or none of it.
		Dao dao = imDb.getDao(ImFriendInfo.class);
		// callInTransaction runs every createOrUpdate inside one transaction rather than one commit
		// per row.
		TransactionManager.callInTransaction(dao.getConnectionSource(), new UpdateFriendInfoListCallable(this, dao));
	}

	@Override
	public final void onSuccess(Object obj)
	{
		Logger2.debug("ImDb", "updateFriendInfoList succeeded");
		// A null third element marks success, so listeners tell the outcome from that slot alone.
		imDb.notifyClients(IImDbClient.class, "onUpdateFriendInfoList", new Object[] {
			friends, callerData, null
		});
	}

	@Override
	public final void onError(CoreError coreerror)
	{
		Logger2.debug("ImDb", (new StringBuilder("updateFriendInfoList failed! code = ")).append(coreerror.errorCode).append(", message = ").append(coreerror.message).append(", throwable = ").append(coreerror.cause.toString()).toString());
		// The same list is sent on failure; because of the rollback, none of its rows was kept.
		imDb.notifyClients(IImDbClient.class, "onUpdateFriendInfoList", new Object[] {
			friends, callerData, coreerror
		});
	}
}
