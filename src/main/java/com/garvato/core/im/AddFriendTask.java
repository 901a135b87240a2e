/*
 * Database task that inserts or updates a single friend row through the friend DAO, then reports
 * to every registered IImDbClient through onAddFriend. Both callbacks send the same three
 * elements: the friend, the caller's value and an error slot.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class AddFriendTask extends DbTask {

	final ImDbService imDb;
	final ImFriendInfo friend;
	/**
	 * Opaque value from the caller, handed back unchanged in each onAddFriend notification.
	 */
	final Object callerData;

	AddFriendTask(ImDbService imdatabase, ImFriendInfo imfriendinfo, Object obj)
	{
		super();
		imDb = imdatabase;
		friend = imfriendinfo;
		callerData = obj;
	}

	@Override
	public final void work()
		throws SQLException
	{
		Dao dao = imDb.getDao(ImFriendInfo.class);
		// createOrUpdate returns an ORMLite status telling whether a row was created or updated,
		// and that status is kept as the task's result data.
		result.data = dao.createOrUpdate(friend);
	}

	@Override
	public final void onSuccess(Object obj)
	{
		Logger2.debug("ImDb", "addFriend succeeded");
		// The third element is null here to mark success; onError puts the CoreError in that slot
		// instead.
		imDb.notifyClients(IImDbClient.class, "onAddFriend", new Object[] {
			friend, callerData, null
		});
	}

	@Override
	public final void onError(CoreError coreerror)
	{
		Logger2.debug("ImDb", (new StringBuilder("addFriend failed! code = ")).append(coreerror.errorCode).append(", message = ").append(coreerror.message).append(", throwable = ").append(coreerror.cause.toString()).toString());
		imDb.notifyClients(IImDbClient.class, "onAddFriend", new Object[] {
			friend, callerData, coreerror
		});
	}
}
