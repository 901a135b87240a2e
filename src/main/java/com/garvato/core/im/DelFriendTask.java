/*
 * Database task that deletes one friend row by id and then reports through onDelFriend to
 * IImDbClient listeners, passing the id, the caller's value and an error that is null on success.
 */
package com.garvato.core.im;

import com.j256.ormlite.dao.Dao;
import com.yy.mobile.util.log.Logger2;
import com.garvato.core.CoreError;
import com.garvato.core.db.DbTask;

import java.sql.SQLException;

final class DelFriendTask extends DbTask {

	final ImDbService imDb;
	final long friendId;
	final Object callerData;

	DelFriendTask(ImDbService imdatabase, long l, Object obj)
	{
		super();
		imDb = imdatabase;
		friendId = l;
		callerData = obj;
	}

	@Override
	public final void work()
		throws SQLException
	{
		Dao dao = imDb.getDao(ImFriendInfo.class);
		// deleteById returns how many rows were removed, so an id with no stored friend yields 0
		// without throwing.
		result.data = dao.deleteById(friendId);
	}

	@Override
	public final void onSuccess(Object obj)
	{
		Logger2.debug("ImDb", "delFriend succeeded");
		// The id is boxed with Long.valueOf because the notification arguments travel as an Object
		// array.
		imDb.notifyClients(IImDbClient.class, "onDelFriend", new Object[] {
			Long.valueOf(friendId), callerData, null
		});
	}

	@Override
	public final void onError(CoreError coreerror)
	{
		Logger2.debug("ImDb", (new StringBuilder("delFriend failed! code = ")).append(coreerror.errorCode).append(", message = ").append(coreerror.message).append(", throwable = ").append(coreerror.cause.toString()).toString());
		imDb.notifyClients(IImDbClient.class, "onDelFriend", new Object[] {
			Long.valueOf(friendId), callerData, coreerror
		});
	}
}
